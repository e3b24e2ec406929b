/*
 * Preferences edit block that writes the view model's usage count plus one, so a count of 3 is
 * stored as 4.
 */
package com.selvarex.pr.backend

import androidx.datastore.preferences.core.MutablePreferences
import com.velrinex.backend.tools.PreferencesKeys

internal class UsageTimesEdit(private val viewModel: BackendViewModel) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(storage: MutablePreferences) {
        // The count comes from the view model's cached value, not from the value in storage.
        storage[PreferencesKeys.USAGE_TIMES] = viewModel.usageTimes + 1
    }
}
