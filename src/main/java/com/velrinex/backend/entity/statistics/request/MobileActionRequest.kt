package com.velrinex.backend.entity.statistics.request

import com.velrinex.backend.constants.MarketChannel
import kotlinx.serialization.Serializable

/**
 * Reports one action of this device, with a free text.
 */
@Serializable
data class MobileActionRequest(
    val appId: String,
    val uniquelyId: String,
    val marketChannel: MarketChannel,
    val actionType: ActionType,
    val desc: String
)
