/*
 * Navigation destination content that shows FeedBackScreen, using no arguments and no view model
 * from the back stack entry.
 */
package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.mine.FeedBackScreen

internal val ComposableSingletonsNavGraphKtClosure7: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    {
        FeedBackScreen()
    }
