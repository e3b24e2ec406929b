/*
 * Draws a clickable text label in white, 12sp, centered type on a caller-supplied gradient inside
 * a rounded rectangle.
 */
package com.selvarex.pr.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * With the default onClick, taps still show the click indication but do nothing.
 */
@Composable
fun GradientButton(
    text: String,
    gradient: Brush,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Order matters here. Clickable comes first, so the whole padded, rounded area takes taps.
    // Background comes before padding, so the gradient spans the 16dp horizontal and 4dp vertical
    // inset. The remembered wrapper is rebuilt only when onClick changes.
    Text(
        text = text,
        modifier = modifier
            .clickable(onClick = remember(onClick) { { onClick() } })
            .background(gradient, RoundedCornerShape(4.dp))
            .padding(horizontal = 16.dp)
            .padding(vertical = 4.dp),
        color = Color.White,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}
