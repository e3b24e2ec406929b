/*
 * Bundles an icon, a label and an AdjustType into one immutable value.
 */
package com.selvarex.pr.ui.function

import androidx.compose.ui.graphics.vector.ImageVector

data class AdjustEntity(
    val imageVector: ImageVector,
    val text:String,
    val adjustType: AdjustType
)
