/*
 * Pairs an icon and label with an Int code, such as a FunctionType value.
 */
package com.selvarex.pr.ui.picker

import androidx.compose.ui.graphics.vector.ImageVector

data class FunctionEntity(val imageVector: ImageVector, val text: String, val functionType: Int)
