package com.selvarex.pr

import androidx.datastore.preferences.core.edit
import com.velrinex.backend.ContrastBackend
import com.velrinex.backend.server.BackendServer
import com.velrinex.backend.tools.dataStore
import com.velrinex.backend.tools.productsDataStore
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * Runs the stand-in backend for one test, where the app's setting points, on a fresh install in a
 * fresh process: Robolectric keeps the statics of one sandbox across tests, and with them the
 * backend client and the data stores (one instance per process), so these are emptied before the
 * test and again after it, for the tests that come next.
 */
class BackendServerRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        freshInstall()
        // The install is cleared before the server starts, so the app's first call meets an empty
        // store.
        server = AppStart.backend().apply { start() }
    }

    override fun after() {
        // The server is stopped before the stores are cleared, so no late request can write into
        // them.
        server.stop()
        freshInstall()
    }

    private fun freshInstall() {
        // Clears the static INSTANCE so the backend client is built anew on next use. A rename of
        // that field fails here.
        ContrastBackend::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        // runBlocking waits until both stores are written, before the test starts or the next one
        // does.
        runBlocking {
            app.dataStore.edit { it.clear() }
            app.productsDataStore.updateData { emptyList() }
        }
    }
}
