package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

/**
 * Creates an order for a product, paid through the channel of the endpoint called.
 */
@Serializable
data class OrderRequest(
    val appId: String,
    val market: Int,
    val uniquelyId: String,
    val productId: Int
)
