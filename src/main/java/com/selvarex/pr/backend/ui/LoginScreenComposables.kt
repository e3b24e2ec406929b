/*
 * Holds the fixed composable pieces of the login screen as values built once: a white spinner,
 * NormalAppBar with the login title, and row-scoped labels for the login button and the
 * forgot-password, register and two agreement links.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.selvarex.pr.widget.NormalAppBar

object LoginScreenComposables {
    internal val lambda1: @Composable () -> Unit = {
        CircularProgressIndicator(color = Color.White)
    }
    internal val lambda2: @Composable () -> Unit = {
        NormalAppBar("登录")
    }
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text("登录", fontSize = 20.sp)
    }
    /**
     * From here down the labels use grey, with light grey for the two agreement titles, so they
     * stay less prominent than the 20 sp login label.
     */
    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text("忘记密码？", color = Color.Gray)
    }
    internal val lambda5: @Composable RowScope.() -> Unit = {
        Text("注册", color = Color.Gray)
    }
    internal val lambda6: @Composable RowScope.() -> Unit = {
        Text("《用户协议》", color = Color.LightGray)
    }
    internal val lambda7: @Composable RowScope.() -> Unit = {
        Text("《隐私政策》", color = Color.LightGray)
    }
}
