/*
 * White content for the send-code button that shows the send prompt when codeTimes is 0 and the
 * current count otherwise, and updates as the count changes.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

fun ForgetScreenForgetScreenClosure2x1x3x2x3(codeTimes: State<Int>): @Composable RowScope.() -> Unit = {
    Text(text = if (codeTimes.value == 0) "发送验证码" else "${codeTimes.value}秒", color = Color.White)
}
