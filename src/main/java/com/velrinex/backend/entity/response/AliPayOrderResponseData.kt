package com.velrinex.backend.entity.response

import kotlinx.serialization.Serializable

/**
 * An order to be paid through Alipay: the signed order string.
 */
@Serializable
data class AliPayOrderResponseData(
    val sign: String
)
