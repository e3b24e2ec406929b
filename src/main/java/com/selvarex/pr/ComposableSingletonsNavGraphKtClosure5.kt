/*
 * Navigation destination content that reads the same title and index arguments as the preview
 * route and hands them, with a Hilt-provided AePickerViewModel, to AePicker.
 */
package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.aepicker.AePicker
import com.selvarex.pr.ui.aepicker.AePickerViewModel

/**
 * A null argument Bundle fails requireNotNull; an absent title becomes "" and an absent index
 * becomes 0.
 */
internal val ComposableSingletonsNavGraphKtClosure5: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val arguments = requireNotNull(backStackEntry.arguments)
        val aeTitleKey =
            arguments.getString("ae_title_key", "")
        val aeIndexKey =
            arguments.getInt("ae_index_key", 0)
        val viewmodel = hiltViewModel<AePickerViewModel>()
        AePicker(
            aeTitleKey,
            aeIndexKey,
            viewmodel
        )
    }
