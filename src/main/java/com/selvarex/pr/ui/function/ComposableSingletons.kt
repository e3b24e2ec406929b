/*
 * Holds four composable lambdas created once and reused as content: a back arrow icon and three
 * text labels.
 */
package com.selvarex.pr.ui.function

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

// Shared composable contents of the video function screen.
object `ComposableSingletons$VideoFunctionKt` {
    /**
     * The light gray tint matches the first label's colour.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "Back", tint = Color.LightGray)
    }

    /**
     * The RowScope receiver means it can only be called inside a RowScope.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text("导出", color = Color.LightGray)
    }

    /**
     * Only this label sets its own font size; the others use the default.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text("确认", fontSize = 12.sp)
    }

    /**
     * With no colour given, it takes the surrounding content colour.
     */
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text("重置")
    }
}
