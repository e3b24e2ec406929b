package com.velrinex.backend.entity

import kotlinx.serialization.Serializable

/**
 * Generic envelope; serializing needs a serializer for T, so callers must supply serializable data
 * types. A failed call carries no data: ProtoBuf leaves the field out, which reads as null.
 */
@Serializable
data class MobileResponse<T>(
    val success: Boolean,
    val message: String,
    val data: T? = null,
)
