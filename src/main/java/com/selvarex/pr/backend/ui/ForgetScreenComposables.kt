/*
 * Holds the fixed composable pieces of the forgot-password screen as values built once, so callers
 * pass the same instances into slots rather than new lambdas.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.selvarex.pr.widget.NormalAppBar

object ForgetScreenComposables {
    internal val lambda1: @Composable () -> Unit = {
        CircularProgressIndicator(color = Color.White)
    }
    internal val lambda2: @Composable () -> Unit = {
        NormalAppBar("忘记密码")
    }
    /**
     * Its RowScope receiver lets it fill button-style content slots.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text("确认修改", fontSize = 20.sp)
    }
}
