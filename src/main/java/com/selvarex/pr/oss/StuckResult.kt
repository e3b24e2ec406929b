/*
 * Serializable holder for a list of title strings and StuckModel items.
 */
package com.selvarex.pr.oss

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization needs StuckModel to be serializable as well.
 */
@Serializable
data class StuckResult(
    val titles: List<String>,
    val data: List<StuckModel>,
)
