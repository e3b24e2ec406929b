package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

/**
 * Sets a new password for the account of this mobile number, checked by the code sent to it.
 */
@Serializable
data class ChangePasswordRequest(
    val appId: String,
    val mobile: String,
    val code: String,
    val password: String
)
