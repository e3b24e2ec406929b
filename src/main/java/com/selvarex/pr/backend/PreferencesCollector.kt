package com.selvarex.pr.backend

import androidx.datastore.preferences.core.Preferences
import com.velrinex.backend.tools.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies each stored preference into the view model; a missing key falls back to a default, so a
 * fresh store gives payment on, two trials and zero uses.
 */
internal class PreferencesCollector(private val viewModel: BackendViewModel) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        viewModel.paySwitch = value[PreferencesKeys.PAY_SWITCH] ?: true
        viewModel.isVip = value[PreferencesKeys.IS_VIP] ?: false
        viewModel.trialTimes = value[PreferencesKeys.TRIAL_TIMES] ?: 2
        viewModel.usageTimes = value[PreferencesKeys.USAGE_TIMES] ?: 0
    }
}
