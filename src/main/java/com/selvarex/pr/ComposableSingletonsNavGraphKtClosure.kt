package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.mine.MineScreen
import com.selvarex.pr.backend.UserViewModel

/**
 * Destination content for the mine screen. It reads no arguments; the user view model is scoped to this back stack entry.
 */
internal val ComposableSingletonsNavGraphKtClosure: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    {
        val viewmodel = hiltViewModel<UserViewModel>()
        MineScreen(
            viewmodel
        )
    }
