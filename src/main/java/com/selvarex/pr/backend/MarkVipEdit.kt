/*
 * Preferences edit block that sets the stored VIP flag to true, whatever value it held before.
 */
package com.selvarex.pr.backend

import androidx.datastore.preferences.core.MutablePreferences
import com.velrinex.backend.tools.PreferencesKeys

internal class MarkVipEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(storage: MutablePreferences) {
        storage[PreferencesKeys.IS_VIP] = true
    }
}
