/*
 * Draws a flat full-width top bar with a bold white title and a back-arrow button wired to the
 * shared up-press action, padded beneath the status bar and coloured from the theme background.
 */
@file:JvmName("WidgetsKt")

package com.selvarex.pr.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvarex.pr.LocalMainActions
import com.selvarex.pr.LocalSystemUiController

@Composable
fun NormalAppBar(title: String) {
    // Its upPress is handed directly to the back button as the click handler, so a tap calls it
    // with no arguments.
    val mainAction = LocalMainActions.current
    val systemUi = LocalSystemUiController.current
    // SideEffect runs after every successful composition, so light status bar icons are reapplied
    // each time, matching the white title.
    SideEffect {
        systemUi.statusBarDarkContentEnabled = false
    }
    TopAppBar(
        title = {
            Text(
                text = title,
                fontSize = 18.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold,

            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        navigationIcon = {
            IconButton(
                onClick = mainAction.upPress
            ) {
                UpButtonIcon()
            }

        },
        backgroundColor = MaterialTheme.colors.background,
        elevation = 0.dp
    )
}

/**
 * The white back arrow of the app bars' up button.
 */
@Composable
fun UpButtonIcon() = ComposableSingletonsWidgets.lambda_1()
