/*
 * Stores the backend's uniquelyId under PreferencesKeys.UNIQUELY_ID when run as a suspending edit
 * block over MutablePreferences, replacing any earlier value.
 */
package com.velrinex.backend

import androidx.datastore.preferences.core.MutablePreferences

import com.velrinex.backend.tools.PreferencesKeys

internal class ContrastBackendObtainAndroidIDClosure2(
    private val backend: ContrastBackend,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.UNIQUELY_ID] = backend.uniquelyId
    }
}
