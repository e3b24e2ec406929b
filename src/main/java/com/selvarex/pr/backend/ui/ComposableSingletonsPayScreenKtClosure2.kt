/*
 * Provides one shared composable that draws the filled back arrow tinted white, for any slot that
 * takes a parameterless composable.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsPayScreenKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = "back",
            tint = Color.White
        )
    }
}
