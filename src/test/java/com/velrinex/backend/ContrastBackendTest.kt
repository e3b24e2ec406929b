/*
 * Starts the app against a BackendServerRule server and checks what the startup sync stored: the
 * switches, trial count, VIP flag and product ids in the two data stores. It then checks that the
 * server got an activity report with this device's id and the HUAWEI channel.
 */
package com.velrinex.backend

import com.selvarex.pr.AppStart
import com.selvarex.pr.BackendServerRule
import com.velrinex.backend.constants.MarketChannel
import com.velrinex.backend.tools.PreferencesKeys
import com.velrinex.backend.tools.dataStore
import com.velrinex.backend.tools.productsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContrastBackendTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun theStartFillsTheDataStoreFromTheServerAndReportsActivity() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.run()
        // The statistics start last, once the sync has stored all it fetched.
        repeat(100) { if (backend.server.actives.isEmpty()) Thread.sleep(50) }
        // first() reads one snapshot of the preferences, after the polling above has waited up to
        // 100 × 50 ms for a report.
        val stored = runBlocking { app.dataStore.data.first() }
        assertEquals(true, stored[PreferencesKeys.AD_SWITCH])
        assertEquals(true, stored[PreferencesKeys.PAY_SWITCH])
        assertEquals(2, stored[PreferencesKeys.TRIAL_TIMES])
        assertEquals(false, stored[PreferencesKeys.IS_VIP])
        assertEquals(listOf(1, 2, 3), runBlocking { app.productsDataStore.data.first() }.map { it.id })
        val device = stored[PreferencesKeys.UNIQUELY_ID]
        // Comparing pairs means a single report must hold both the stored device id and the
        // channel.
        assertTrue(device to MarketChannel.HUAWEI in backend.server.actives.map { it.uniquelyId to it.marketChannel })
    }
}
