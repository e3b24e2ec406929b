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
internal fun NavGraphNavGraphClosure1x1x2(
    backendViewModel: BackendViewModel
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    PayScreen(backendViewModel)
}
