/*
 * Builds the content for the login toggle button.
 */
package com.selvarex.pr.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * It shows a logout label when signed in and a login label otherwise. Because isLogin.value is
 * read inside the lambda, the label recomposes when the state changes.
 */
internal fun MineScreenMineScreenClosure2x1x3(
    isLogin: State<Boolean>,
): @Composable RowScope.() -> Unit = {
    Text(
        text = if (isLogin.value) "退出登录" else "登录",
        color = Color.White,
    )
}
