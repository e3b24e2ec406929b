package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

/**
 * Binds the device's id to a mobile number, checked by the code sent to it.
 */
@Serializable
data class BindMobileRequest(
    val uniquelyId: String,
    val mobile: String,
    val code: String
)
