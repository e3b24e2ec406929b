/*
 * Shows a modal status dialog driven by a PrecessStatus held in a Compose State, so the dialog
 * redraws whenever that state changes. While the status is Processing, it shows a dialog that
 * cannot be dismissed, with a progress bar, the current message and a percent label. Cancel,
 * Success and Fail switch to an alert with the message and one button that calls onDismiss.
 * Normal, and any other status, draws nothing, which removes whatever dialog was shown.
 */
package com.selvarex.pr.widget

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.selvarex.pr.theme.brightColor
import com.selvarex.pr.theme.themeColor

@Composable
fun PrecessStatusDialog(
    precessState: State<PrecessStatus>,
    onCancel: () -> Unit,
    onDismiss: () -> Unit
) {
    // Reading value here subscribes this composable to the state, so each new status or percent
    // recomposes the matching branch.
    val processState = precessState.value
    when (processState) {
        is PrecessStatus.Processing -> {
            // The empty dismiss handler ignores back presses and outside taps, so this dialog only
            // goes away when the state leaves Processing.
            Dialog(
                onDismissRequest = {}
            ) {
                // Padding comes before background, so the rounded theme-coloured card is inset
                // 16dp from the dialog edges.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(themeColor, RoundedCornerShape(8.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The progress value is expected in the 0 to 100 range; multiplying by 1f
                    // forces float division, so a percent of 45 gives 45f / 100 = 0.45 rather than
                    // an integer result of 0.
                    LinearProgressIndicator(
                        progress = precessState.value.percent * 1f / 100,
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = brightColor
                    )
                    // Both labels sit in one Box, with the message aligned to the start and the
                    // percent aligned to the end, and each is limited to a single line.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp)
                    ) {
                        Text(
                            text = precessState.value.message,
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 16.dp, top = 8.dp),
                            color = Color.White,
                            fontSize = 10.sp,
                            maxLines = 1
                        )
                        Text(
                            text = "${precessState.value.percent}%",
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 16.dp, top = 8.dp),
                            color = Color.White,
                            fontSize = 10.sp,
                            maxLines = 1
                        )
                    }
                }
            }
        }
        PrecessStatus.Cancel,
        PrecessStatus.Success,
        PrecessStatus.Fail -> {
            // The dismiss handler is also empty here, so the only way to close the alert is the
            // button, which calls onDismiss.
            AlertDialog(
                onDismissRequest = {},
                buttons = {
                    Row(
                        modifier = Modifier.fillMaxWidth().animateContentSize(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        TextButton(
                            onClick = remember(onDismiss) { PrecessPrecessStatusDialogClosure4x1x1x1(onDismiss) },
                            modifier = Modifier.padding(top = 16.dp),
                        ) {
                            Text(
                                "确定",
                                fontSize = 10.sp
                            )
                        }
                    }
                },
                text = {
                    Text(
                        text = precessState.value.message,
                        color = Color.White
                    )
                },
                backgroundColor = themeColor
            )
        }
        // Both branches return without drawing, so no dialog is on screen for these statuses.
        PrecessStatus.Normal -> {}
        else -> {}
    }

}
