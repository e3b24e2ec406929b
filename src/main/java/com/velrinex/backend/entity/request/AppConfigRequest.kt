/*
 * Groups an app id, a market number and an app version into one serializable request.
 */
package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the three is absent.
 */
@Serializable
data class AppConfigRequest(
    val appId: String,
    val market: Int,
    val appVersion: Int
)
