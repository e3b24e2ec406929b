/*
 * Holds one media item's id, file path, type, duration and display name.
 */
package com.selvarex.pr.entity

data class MediaEntity(
    val id: Long,
    val path: String,
    val type: String,
    val duration: Long,
    val name: String
)
