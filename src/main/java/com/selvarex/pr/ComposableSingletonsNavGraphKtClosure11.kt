package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.backend.ui.RegisterScreen
import com.selvarex.pr.backend.UserViewModel

/**
 * Destination content for the register screen. It reads no arguments.
 */
internal val ComposableSingletonsNavGraphKtClosure11: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    {
        val viewmodel = hiltViewModel<UserViewModel>()
        RegisterScreen(
            viewmodel
        )
    }
