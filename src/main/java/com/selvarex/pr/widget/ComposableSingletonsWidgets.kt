/*
 * Holds one shared composable lambda that draws a white back-arrow icon, with its content
 * description taken from string resources.
 */
package com.selvarex.pr.widget

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.selvarex.pr.R

/**
 * Because it is an object, callers reuse one lambda instance, and stringResource is resolved each
 * time it composes.
 */
internal object ComposableSingletonsWidgets {
    // White back arrow icon.
    val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, stringResource(id = R.string.icon), tint = Color.White)
    }
}
