package com.velrinex.backend.entity.response

import kotlinx.serialization.Serializable

/**
 * An order to be paid through WeChat: the fields of its pay request.
 */
@Serializable
data class WechatOrderResponseData(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timestamp: String,
    val sign: String
)
