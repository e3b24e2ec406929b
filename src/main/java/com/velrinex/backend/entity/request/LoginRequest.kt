package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

/**
 * Logs in with the mobile number and password, from this device.
 */
@Serializable
data class LoginRequest(
    val appId: String,
    val mobile: String,
    val password: String,
    val uniquelyId: String
)
