package com.velrinex.backend.entity.response

import kotlinx.serialization.Serializable

/**
 * The logged-in user's profile.
 */
@Serializable
data class ObtainUserInfoResponseData(
    val name: String,
    val avatar: ByteArray,
    val introduction: String
)
