package com.selvarex.pr.ui.function

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Title content of a sticker tab.
internal fun VideoFunctionStickerControlClosure1x2x1x2(
    title:String
): @Composable ColumnScope.() -> Unit = {
    // The template only copies title into a new String; the text shown is unchanged.
    Text("$title", modifier = Modifier.padding(vertical = 8.dp), color = Color.LightGray)
}
