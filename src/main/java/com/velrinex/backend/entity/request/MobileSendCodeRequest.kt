/*
 * Serializable single-field payload; mobile has no default, so decoding needs it present.
 */
package com.velrinex.backend.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class MobileSendCodeRequest(
    val mobile: String
)
