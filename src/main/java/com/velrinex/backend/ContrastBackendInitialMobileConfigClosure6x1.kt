/*
 * Writes only isVip from the fetched MobileVipResponseData under IS_VIP. The response's other
 * fields are not stored by this lambda.
 */
package com.velrinex.backend

import androidx.datastore.preferences.core.MutablePreferences
import com.velrinex.backend.entity.response.MobileVipResponseData
import com.velrinex.backend.tools.PreferencesKeys

/**
 * Stores whether this device is VIP.
 */
internal class ContrastBackendInitialMobileConfigClosure6x1(
    private val vipData: MobileVipResponseData,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.IS_VIP] = vipData.isVip
    }
}
