/*
 * Serializable payload of appId and uniquelyId, both required because neither has a default.
 */
package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class MobileVipRequest(
    val appId: String,
    val uniquelyId: String
)
