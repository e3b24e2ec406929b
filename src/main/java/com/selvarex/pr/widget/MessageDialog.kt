/*
 * Shows a modal message box: a rounded card in the theme color with white message text above a
 * right-aligned row of buttons that the caller supplies. Because the dialog's own dismiss handler
 * is empty, it stays on screen for as long as MessageDialog stays in the composition.
 */
package com.selvarex.pr.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.selvarex.pr.theme.themeColor

@Composable
fun MessageDialog(message: String, onDismiss: () -> Unit, buttons: @Composable RowScope.() -> Unit) {
    // Dismiss requests (back press, outside tap) are ignored
    Dialog({}) {
        // The card is padded only at the start and top, so the right and bottom spacing comes from
        // whatever the buttons provide.
        Column(
            Modifier
                .fillMaxWidth()
                .background(themeColor, RoundedCornerShape(8.dp))
                .padding(start = 16.dp, top = 16.dp)
        ) {
            // The full-width Box lets short text be pinned to the center-start position instead of
            // being centered.
            Box(Modifier.fillMaxWidth()) {
                Text(
                    text = message,
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
            // Arrangement.End packs the buttons against the right edge, keeping the order the
            // lambda emits them in.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Runs the buttons lambda with this Row as its receiver, so callers can use
                // RowScope modifiers such as weight or align.
                buttons.invoke(this)
            }
        }
    }
}
