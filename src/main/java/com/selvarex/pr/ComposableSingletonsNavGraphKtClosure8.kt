/*
 * Navigation destination content that shows AboutUs, using no arguments and no view model from the
 * entry.
 */
package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.mine.AboutUs

internal val ComposableSingletonsNavGraphKtClosure8: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    {
        AboutUs()
    }
