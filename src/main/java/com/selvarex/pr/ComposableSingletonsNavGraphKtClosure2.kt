/*
 * Navigation destination content that reads two arguments from the back stack entry, obtains a
 * Hilt-provided VideoFunctionViewModel and renders VideoFunction with them.
 */
package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.function.VideoFunction
import com.selvarex.pr.ui.function.VideoFunctionViewModel

/**
 * Throws IllegalArgumentException when the entry has no argument Bundle; a missing
 * "function_type_key" gives 0 and a missing or null "video_path_key" gives an empty string.
 */
internal val ComposableSingletonsNavGraphKtClosure2: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val arguments = requireNotNull(backStackEntry.arguments)
        val functionTypeKey =
            arguments.getInt("function_type_key", 0)
        val videoPathKey =
            arguments.getString("video_path_key", "")
        val viewmodel = hiltViewModel<VideoFunctionViewModel>()
        VideoFunction(
            functionTypeKey,
            videoPathKey,
            viewmodel
        )
    }
