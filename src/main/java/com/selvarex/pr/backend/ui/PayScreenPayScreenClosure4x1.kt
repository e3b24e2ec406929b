package com.selvarex.pr.backend.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// insets padding for a PayScreen
/**
 * Must be composable because it reads LocalWindowInsets and remembers padding values.
 */
internal val PayScreenPayScreenClosure4x1: @Composable Modifier.() -> Modifier = {
    // Pads only the top by the status bar height so content starts below it.
    padding(
        rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.statusBars,
            applyTop = true,
        )
    )
}
