package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

/**
 * Asks for the profile of the logged-in user.
 */
@Serializable
data class ObtainUserInfoRequest(
    val token: String
)
