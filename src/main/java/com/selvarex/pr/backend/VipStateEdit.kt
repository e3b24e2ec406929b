/*
 * Preferences edit block that copies the VIP flag from a VIP response into the store.
 */
package com.selvarex.pr.backend

import androidx.datastore.preferences.core.MutablePreferences
import com.velrinex.backend.entity.response.MobileVipResponseData
import com.velrinex.backend.tools.PreferencesKeys

internal class VipStateEdit(private val vipData: MobileVipResponseData) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(storage: MutablePreferences) {
        // The previous stored value is overwritten whether the response says true or false.
        storage[PreferencesKeys.IS_VIP] = vipData.isVip
    }
}
