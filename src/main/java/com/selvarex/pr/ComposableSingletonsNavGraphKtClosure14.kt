package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.picker.VideoPicker
import com.selvarex.pr.ui.picker.VideoPickerViewModel

/**
 * Destination content for the video picker. It throws if the entry carries no argument bundle. A
 * missing "function_type_key" reads as 0.
 */
internal val ComposableSingletonsNavGraphKtClosure14: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val arguments = requireNotNull(backStackEntry.arguments)
        val functionTypeKey =
            arguments.getInt("function_type_key", 0)
        val viewmodel = hiltViewModel<VideoPickerViewModel>()
        VideoPicker(
            functionTypeKey,
            viewmodel
        )
    }
