/*
 * Builds a Compose screen with four feature rows, a button that is given the collected login
 * state, and a delete-account button that shows only while that state is true. Two local flags
 * drive the dialogs. The setter of the first flag goes to each row's click handler, while its
 * value decides whether ClearDialog shows. The second flag is given to the delete button's handler
 * and reset by an effect when the view model reports a finished deletion. FeatureItem, ClearDialog
 * and DeleteAccountDialog hold no state of their own and take their values and callbacks from
 * MineScreen.
 */
package com.selvarex.pr.ui.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selvarex.pr.R
import com.selvarex.pr.backend.UserViewModel
import com.selvarex.pr.localMainActions
import com.selvarex.pr.theme.brightColor
import com.selvarex.pr.theme.themeColor
import com.selvarex.pr.widget.NormalAppBar

@Composable
internal fun MineScreen(viewModel: UserViewModel) {
    val actions = localMainActions.current
    // Destructured so the setter can go to the row click handlers and the value to ClearDialog; it
    // starts false, so no dialog shows on the first composition.
    val (showDialog, setShowDialog) = remember {
        mutableStateOf(false)
    }
    // Kept as the state object rather than destructured, because the delete button's handler, the
    // effect below and the dialog's dismiss callback all write to it.
    val deleteAccountDialogState = remember {
        mutableStateOf(false)
    }
    // Each pair joins a string resource id with its icon; the id is also passed to that row's
    // click handler.
    val features = listOf(
        R.string.hit_clear to Icons.Outlined.Delete,
        R.string.title_feed_back to Icons.Outlined.Forum,
        R.string.hit_about to Icons.Outlined.Person,
        R.string.hit_privacy to Icons.Outlined.Shield
    )
    Scaffold(topBar = { MineTopbar() },
        content = { paddingValues ->
            Column() {
                features.forEach {
                    FeatureItem(
                        it.first,
                        it.second,
                        remember(it.first, setShowDialog, actions) {
                            MineScreenMineScreenClosure2x1x1x1x1(it.first, setShowDialog, actions)
                        }
                    )
                    // The background comes after the padding, so this 0.5 dp divider is inset by
                    // 16 dp on both sides.
                    Spacer(
                        Modifier
                            .height(0.5.dp)
                            .fillMaxWidth().padding(horizontal = 16.dp).background(Color.LightGray)
                    )
                }
                // The starting value is false, so until the flow emits the screen draws as logged
                // out and the delete button is hidden.
                val loginState = viewModel.obtainLoginState().collectAsState(false)
                // The click handler and the content are both given the State object itself rather
                // than a snapshot of its value.
                Button(
                    onClick = MineScreenMineScreenClosure2x1x2(viewModel, actions, loginState),
                    modifier = Modifier
                        .height(80.dp)
                        .padding(top = 32.dp).padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = brightColor),
                    shape = RoundedCornerShape(8.dp),
                    content = MineScreenMineScreenClosure2x1x3(loginState)
                )
                // Reading the value here subscribes this scope, so the delete button appears or
                // goes away as soon as a new login value is collected.
                if (loginState.value) {
                    // delete account
                    Button(
                        onClick = remember(deleteAccountDialogState) {
                            MineScreenMineScreenClosure2x1x4x1(deleteAccountDialogState)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .padding(horizontal = 16.dp).padding(top = 32.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF75E85))
                    ) {
                        Text(text = stringResource(id = R.string.delete_account), color = Color.White)
                    }
                }
            }
        }
    )
    // Composed outside the Scaffold; it draws nothing while the flag is false, and its confirm
    // callback only sets the flag back to false.
    ClearDialog(showDialog, confirm = { setShowDialog(false) })
    // Collected through a delegated property with false as the starting value, so each change
    // recomposes MineScreen and restarts the effect below.
    val deleteState by viewModel.deleteAccountState.collectAsState(false)
    // Keyed on the collected value, so this reruns only when the delete result changes; once the
    // view model reports a completed deletion the confirmation dialog is closed and the report is
    // taken back, so that a later deletion changes the value again; the false value leaves the
    // dialog state untouched.
    LaunchedEffect(deleteState) {
        if (deleteState) {
            deleteAccountDialogState.value = false
            viewModel.deleteAccountState.value = false
        }
    }
    // Dismissing resets the flag at once, while confirming only calls deleteAccount, so the dialog
    // stays open until the effect above sees the deletion reported.
    if (deleteAccountDialogState.value) {
        DeleteAccountDialog(onDismiss = { deleteAccountDialogState.value = false })
        { viewModel.deleteAccount() }
    }
}

/**
 * Draws one row across the full width, all of which takes taps; the icon and title sit at the
 * start and a chevron sits at the end.
 */
@Composable
fun FeatureItem(hit: Int, imageVector: ImageVector, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 16 dp padding on every side of this icon sets the row height; the row aligns its
        // children to the top, so the text and the chevron centre themselves with align.
        Icon(
            imageVector,
            contentDescription = stringResource(id = R.string.icon),
            modifier = Modifier.padding(16.dp),
            tint = Color.White
        )
        Text(
            text = stringResource(id = hit),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 16.dp),
            color = Color.White
        )
        // The weighted spacer takes all the width left over, which pushes the chevron to the end
        // of the row.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painterResource(id = R.drawable.ic_baseline_chevron_right_24),
            contentDescription = stringResource(id = R.string.icon),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 16.dp),
            tint = Color.White
        )
    }
}

/**
 * Shows an alert only while showDialog is true, with a single confirm button whose handler is
 * remembered against confirm and rebuilt only when a new callback is passed.
 */
@Composable
fun ClearDialog(showDialog: Boolean, confirm: () -> Unit) {
    if (showDialog) {
        // The outside-tap handler is a fixed value that, unlike the confirm button's handler, is
        // not given confirm.
        AlertDialog(onDismissRequest = MineScreenClearDialogClosure,
            confirmButton = {
                TextButton(onClick = remember(confirm) { MineScreenClearDialogClosure2x1x1(confirm) }) {
                    Text(text = "确认")
                }
            },
            text = {
                Text(
                    "已选中图片将全部清除且不可恢复",
                    style = TextStyle(textAlign = TextAlign.Center, color = Color.White)
                )
            },
            backgroundColor = themeColor
        )
    }
}

/**
 * Unlike ClearDialog it has no visibility parameter, so the caller shows it by composing it
 * conditionally; an outside tap and the first button both call onDismiss.
 */
@Composable
fun DeleteAccountDialog(onDismiss: () -> Unit, onDelete: () -> Unit) {
    AlertDialog(onDismissRequest = onDismiss,
        buttons = {
            Row(modifier = Modifier.wrapContentWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(text = "取消") }
                TextButton(onClick = onDelete) { Text(text = "确认") }
            }
        },
        text = { Text("账号删除后不可恢复，请确认") }
    )
}

/**
 * The mine screen's app bar, with its title.
 */
@Composable
fun MineTopbar() {
    NormalAppBar(title = stringResource(R.string.title_mine))
}
