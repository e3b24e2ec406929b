package com.selvarex.pr.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A light palette is built, but the background is the dark backgroundColor, and primary and
 * secondary are white for contrast on it.
 */
private val LightColorPalette = lightColors(
    primary = Color.White,
    primaryVariant = Color.White,
    secondary = Color.White,
    background = backgroundColor,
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
