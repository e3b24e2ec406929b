package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

/**
 * The user's profile as the logged-in user edits it.
 */
@Serializable
data class EditUserInfoRequest(
    val token: String,
    val name: String,
    val avatar: ByteArray,
    val introduction: String
)
