/*
 * Copies three fields of a fetched AppConfigResponseData into MutablePreferences. When it runs as
 * a DataStore edit block, the three keys are written in one transaction.
 */
package com.velrinex.backend

import androidx.datastore.preferences.core.MutablePreferences
import com.velrinex.backend.entity.response.AppConfigResponseData
import com.velrinex.backend.tools.PreferencesKeys

/**
 * Stores the app's switches from the backend's config.
 */
internal class ContrastBackendInitialMobileConfigClosure4x1(
    private val config: AppConfigResponseData,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Each assignment overwrites whatever was stored under that key before.
        preferences[PreferencesKeys.AD_SWITCH] = config.adSwitch
        preferences[PreferencesKeys.PAY_SWITCH] = config.paySwitch
        preferences[PreferencesKeys.TRIAL_TIMES] = config.trialTimes
    }
}
