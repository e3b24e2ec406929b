package com.selvarex.pr.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A dark palette: the background is the dark backgroundColor and surfaces (dialogs, app bars) the
 * dark themeColor, and primary and secondary are white for contrast on them.
 */
private val LightColorPalette = darkColors(
    primary = Color.White,
    primaryVariant = Color.White,
    secondary = Color.White,
    background = backgroundColor,
    surface = themeColor,
)

/**
 * Every screen should be wrapped in this so the shared colours, shapes and type apply.
 */
@Composable
fun ComposeTheme(content: @Composable() () -> Unit) {
    MaterialTheme(
        colors = LightColorPalette,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
