package com.velrinex.backend.entity.statistics.request

import com.velrinex.backend.constants.MarketChannel
import kotlinx.serialization.Serializable

/**
 * Reports that this device is using the app.
 */
@Serializable
data class MobileActiveRequest(
    val appId: String,
    val uniquelyId: String,
    val marketChannel: MarketChannel
)
