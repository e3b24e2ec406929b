package com.selvarex.pr.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads only the top edge by the status bar inset.
internal fun Modifier.statusBarsPadding() = composed {
    // Only the top inset is applied, so the other edges keep their own layout; composed makes the
    // insets lookup happen per use site.
    padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true))
}
