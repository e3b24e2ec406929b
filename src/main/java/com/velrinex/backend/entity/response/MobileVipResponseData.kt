package com.velrinex.backend.entity.response

import kotlinx.serialization.Serializable

/**
 * The VIP status of this device.
 */
@Serializable
data class MobileVipResponseData(
    val deviceAttached: Boolean,
    val isVip: Boolean,
    val vipExpiredAt: Long,
    val bindFinished: Boolean
)
