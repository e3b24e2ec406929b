package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

/**
 * Asks for the products of this app.
 */
@Serializable
data class MobileProductsRequest(
    val appId: String
)
