package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

/**
 * Deletes the account bound to this device.
 */
@Serializable
data class MobileDeleteAccountRequest(
    val appId: String,
    val uniquelyId: String
)
