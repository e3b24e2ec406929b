package com.velrinex.backend.entity.response

import kotlinx.serialization.Serializable

/**
 * The products that can be bought in this app.
 */
@Serializable
data class MobileProductsResponseData(
    val products: List<Product>
) {
    /**
     * This is also the element type of the products store, so changing fields changes how stored
     * products decode.
     */
    @Serializable
    data class Product(
        val id: Int,
        val name: String,
        val currentPrice: Double,
        val originPrice: Double,
        val desc: String
    )
}
