package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.home.HomeScreen
import com.selvarex.pr.ui.home.HomeViewModel

/**
 * Destination content for the home screen, the graph's start. It reads no arguments.
 */
internal val ComposableSingletonsNavGraphKtClosure13: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    {
        val viewmodel = hiltViewModel<HomeViewModel>()
        HomeScreen(
            viewmodel
        )
    }
