/*
 * Shows the caller's content only once every permission in a list is granted, and otherwise shows
 * either a request panel or a fallback message. PermissionRequest builds an Accompanist
 * multiple-permissions state and hands it to PermissionsRequired, which picks one of three slots
 * to draw. A tap on the panel's button launches the system request, and the resulting grant state
 * recomposes the call into a different slot.
 */
package com.selvarex.pr.ui.permission

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionsRequired
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * Takes the permission strings to ask for, the explanation shown before the request, the message
 * shown when the permissions can no longer be requested, and the content to gate.
 */
@SuppressLint("PermissionLaunchedDuringComposition")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionRequest(
    permissions: List<String>,
    contextText: String,
    notAvailableText: String,
    content: @Composable () -> Unit
) {
    val doNotShowRationale = rememberSaveable { mutableStateOf(false) }
    // Tracks the grant status of each entry in permissions and whether a request has been made; it
    // is remembered so the status survives recomposition.
    val permissionState = rememberMultiplePermissionsState(permissions = permissions)
    val showRationale = remember { mutableStateOf(false) }
    // Draws content when all permissions are granted, the not-available slot when a request was
    // made and no rationale is to be shown, and the request panel otherwise.
    PermissionsRequired(
        multiplePermissionsState = permissionState,
        permissionsNotGrantedContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp)
                    .padding(top = 4.dp)
                    .background(color = Color(0xFF292929), shape = RoundedCornerShape(8.dp))
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = contextText, color = Color.White, fontSize = 12.sp)
                Spacer(modifier = Modifier.height(16.dp))
                // The request result updates permissionState, which recomposes this call into one
                // of the other slots.
                TextButton(
                    modifier = Modifier.align(Alignment.End),
                    onClick = { permissionState.launchMultiplePermissionRequest() }
                ) {
                    Text(text = "申请权限", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
        },
        permissionsNotAvailableContent = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This slot has no button, so it offers no way to ask again from inside the app.
                Text(text = notAvailableText, color = Color.White)
                Spacer(modifier = Modifier.height(8.dp))
            }
        },
        content = {
            content()
        }
    )
}
