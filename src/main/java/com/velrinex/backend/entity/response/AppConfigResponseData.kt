package com.velrinex.backend.entity.response

import kotlinx.serialization.Serializable

/**
 * The app's switches, as the backend sets them for this market and version.
 */
@Serializable
data class AppConfigResponseData(
    val adSwitch: Boolean,
    val paySwitch: Boolean,
    val trialTimes: Int
)
