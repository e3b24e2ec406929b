/*
 * Suspend function from a product list to a product list that ignores its argument and returns the
 * products of the response it was built with.
 */
package com.selvarex.pr.backend

import com.velrinex.backend.entity.response.MobileProductsResponseData

internal class ProductListProvider(private val data: MobileProductsResponseData) : suspend (List<MobileProductsResponseData.Product>) -> List<MobileProductsResponseData.Product> {
    override suspend fun invoke(products: List<MobileProductsResponseData.Product>): List<MobileProductsResponseData.Product> {
        return data.products
    }
}
