package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.backend.BackendViewModel
import com.selvarex.pr.backend.ui.PayScreen

/**
 * Destination content for the pay screen. It reads no arguments; the pay screen works on the
 * activity's backend view model that the graph was built with, not on one of its own.
 */
class NavGraphNavGraphClosure1x1x2(
    private val backendViewModel: BackendViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        PayScreen(backendViewModel)
    }
}
