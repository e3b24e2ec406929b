/*
 * Keeps the confirm label's composable lambda in one object, so it exists as a single instance.
 */
package com.selvarex.pr.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Because it is an object, callers get the same lambda reference on every recomposition.
 */
internal object ComposableSingletonsPrecess {
    // Label of the confirm TextButton.
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text("确认", color = Color.White)
    }
}
