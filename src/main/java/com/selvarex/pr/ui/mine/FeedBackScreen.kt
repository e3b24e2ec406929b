/*
 * Shows a feedback screen with a multi-line text field and a submit button, built with Jetpack
 * Compose. Two remembered state values drive it: the typed text and a flag for a notice dialog.
 * Submitting non-empty text sets the flag, and submitting empty text shows a toast instead. The
 * dialog is composed after the Scaffold and stays open until its confirm button clears the flag.
 */
package com.selvarex.pr.ui.mine

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding

@Composable
fun FeedBackScreen() {
    // Read during composition because composition locals can't be read inside the click lambda,
    // which later uses it for the toast.
    val context = LocalContext.current
    // remember keeps the text across recompositions but not across a configuration change, since
    // it is not rememberSaveable.
    var text by remember { mutableStateOf("") }
    var messageShow by remember { mutableStateOf(false) }
    Scaffold(
        modifier = Modifier.navigationBarsPadding(start = true, end = true, bottom = true),
        topBar = {
            TopAppBar(
                title = { Text(text = "反馈") }
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
                content = {
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .height(200.dp),
                        textStyle = TextStyle(color = Color.White)
                    )
                    TextButton(
                        onClick = {
                            if (text.isNotEmpty()) {
                                // isNotEmpty accepts whitespace, so text of a single space still
                                // opens the dialog.
                                messageShow = true
                            } else {
                                // Empty text shows a toast and the dialog stays hidden.
                                Toast.makeText(context, "内容为空", Toast.LENGTH_SHORT).show()
                            }
                        },
                        content = { Text(text = "提交") }
                    )
                }
            )
        }
    )

    if (messageShow) {
        // The empty onDismissRequest means back presses and outside taps do nothing. Only the
        // confirm button resets messageShow, and the typed text is kept after the dialog closes.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                Box(
                    modifier = Modifier.padding(end = 16.dp),
                    contentAlignment = Alignment.CenterEnd,
                    content = {
                        TextButton(
                            onClick = { messageShow = false },
                            content = { Text(text = "确定") }
                        )
                    }
                )
            },
            title = { Text(text = "该功能未完全，本意见反馈仅提供多用户服务器使用，而且也需要服务器是V2的（使用baidu作为搜索引擎的服务器）") }
        )
    }
}
