package com.velrinex.backend.entity

import kotlinx.serialization.Serializable

/**
 * Generic envelope; serializing needs a serializer for T, so callers must supply serializable data
 * types.
 */
@Serializable
data class MobileResponse<T>(
    val success: Boolean,
    val message: String,
    val data: T,
)
