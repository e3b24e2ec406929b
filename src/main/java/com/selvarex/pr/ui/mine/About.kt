/*
 * Shows the About screen, with the launcher icon centred above the app name and installed version,
 * under an app bar titled through TopBar. The version is read from the package manager for the
 * app's own package each time the composable runs.
 */
package com.selvarex.pr.ui.mine

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvarex.pr.R
import com.selvarex.pr.widget.NormalAppBar


@Composable
fun AboutUs() {
    val context = LocalContext.current
    // Flags 0 asks for basic package info, which already carries versionName.
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    Scaffold(
        topBar = { TopBar("关于") }
    ) {
        // The Box fills the scaffold's content area, so the column sits at its centre both
        // horizontally and vertically.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(id = R.drawable.ic_launcher),
                    contentDescription = stringResource(id = R.string.image),
                    Modifier.size(60.dp))
                // For a versionName of "1.2" this shows the app name followed by " V1.2".
                Text(text = stringResource(id = R.string.app_name) + " V" + packageInfo.versionName, color = Color.White, modifier = Modifier)
            }
        }
    }
}

/**
 * A screen's app bar with the given title and the up button.
 */
@Composable
fun TopBar(title: String) = NormalAppBar(title)
