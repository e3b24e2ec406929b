package com.velrinex.backend.entity.statistics.response

import kotlinx.serialization.Serializable

/**
 * What a report hands back: the number of reports kept for this device.
 */
@Serializable
data class MobileActiveResponseData(
    val count: Int
)
