/*
 * Its shape fits a DataStore updateData transform for productsDataStore: the stored list is
 * ignored and the list captured at construction becomes the new value.
 */
package com.velrinex.backend

import com.velrinex.backend.entity.response.MobileProductsResponseData

/**
 * Replaces the stored products with the ones just fetched.
 */
internal class ContrastBackendInitialMobileConfigClosure8x1x1(
    private val products: List<MobileProductsResponseData.Product>,
) : suspend (List<MobileProductsResponseData.Product>) -> List<MobileProductsResponseData.Product> {
    /**
     * For example, stored [A, B] with fetched [C] gives [C].
     */
    override suspend fun invoke(stored: List<MobileProductsResponseData.Product>): List<MobileProductsResponseData.Product> =
        products
}
