/*
 * Serializable template group whose name comes from the JSON key model_name.
 */
package com.selvarex.pr.oss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StuckModel(
    @SerialName(value = "model_name") val name: String,
    val models: List<StuckTemple>
)
