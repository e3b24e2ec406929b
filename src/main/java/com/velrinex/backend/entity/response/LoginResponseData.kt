package com.velrinex.backend.entity.response

import kotlinx.serialization.Serializable

/**
 * What a login or a registration hands back: the session's token.
 */
@Serializable
data class LoginResponseData(
    val token: String
)
