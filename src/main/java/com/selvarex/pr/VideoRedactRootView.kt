package com.selvarex.pr

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.selvarex.pr.backend.BackendViewModel
import com.selvarex.pr.theme.ComposeTheme

/**
 * The whole app's content: one nav host starting at home, with the actions that every screen
 * navigates through. The backend view model belongs to the activity, so the actions and the pay
 * screen share it.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun VideoRedactRootView() {
    val navController = rememberAnimatedNavController()
    // Called outside any destination, so it is scoped to the activity rather than to one back
    // stack entry.
    val backendViewModel = hiltViewModel<BackendViewModel>()
    // Keyed on the controller alone; the activity-scoped view model stays the same object across
    // recompositions.
    val actions = remember(navController) { MainActions(navController, backendViewModel) }
    // Screens read the actions from this local, so the provider has to wrap the nav host.
    CompositionLocalProvider(LocalMainActions provides actions) {
        ComposeTheme {
            AnimatedNavHost(
                navController = navController,
                startDestination = MainDestinations.HOME,
                builder = NavGraphNavGraphClosure1x1(backendViewModel)
            )
        }
    }
}
