/*
 * Navigation destination content that takes a title and an index from the back stack entry's
 * arguments and passes them, with a Hilt-provided AePreviewViewModel, to AePreview.
 */
package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.aepreview.AePreview
import com.selvarex.pr.ui.aepreview.AePreviewViewModel

/**
 * A null argument Bundle fails requireNotNull; absent keys fall back to "" for the title and 0 for
 * the index.
 */
internal val ComposableSingletonsNavGraphKtClosure4: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val arguments = requireNotNull(backStackEntry.arguments)
        val aeTitleKey =
            arguments.getString("ae_title_key", "")
        val aeIndexKey =
            arguments.getInt("ae_index_key", 0)
        val viewmodel = hiltViewModel<AePreviewViewModel>()
        AePreview(
            aeTitleKey,
            aeIndexKey,
            viewmodel
        )
    }
