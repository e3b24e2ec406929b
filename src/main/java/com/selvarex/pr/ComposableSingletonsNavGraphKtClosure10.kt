package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.backend.ui.LoginScreen
import com.selvarex.pr.backend.UserViewModel

/**
 * Destination content for the login screen. It reads no arguments.
 */
internal val ComposableSingletonsNavGraphKtClosure10: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    {
        val viewmodel = hiltViewModel<UserViewModel>()
        LoginScreen(
            viewmodel
        )
    }
