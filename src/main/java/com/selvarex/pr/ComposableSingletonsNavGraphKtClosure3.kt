/*
 * Navigation destination content that ignores the back stack entry and renders AeTemps with a
 * Hilt-provided AeTempsViewModel.
 */
package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.aetemps.AeTemps
import com.selvarex.pr.ui.aetemps.AeTempsViewModel

/**
 * The view model comes from the current ViewModelStoreOwner, so it lives as long as that owner.
 */
internal val ComposableSingletonsNavGraphKtClosure3: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    {
        val viewmodel = hiltViewModel<AeTempsViewModel>()
        AeTemps(
            viewmodel
        )
    }
