/*
 * Navigation destination content that reads a title, an index and a media string from the back
 * stack entry and renders AeEdit with them and a Hilt-provided AeEditViewModel.
 */
package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.aeedit.AeEdit
import com.selvarex.pr.ui.aeedit.AeEditViewModel

/**
 * Throws when the entry has no argument Bundle; absent "ae_title_key" and "ae_medias_key" both
 * become "", and an absent "ae_index_key" becomes 0.
 */
internal val ComposableSingletonsNavGraphKtClosure6: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val arguments = requireNotNull(backStackEntry.arguments)
        val aeTitleKey =
            arguments.getString("ae_title_key", "")
        val aeIndexKey =
            arguments.getInt("ae_index_key", 0)
        val aeMediasKey =
            arguments.getString("ae_medias_key", "")
        val viewmodel = hiltViewModel<AeEditViewModel>()
        AeEdit(
            aeTitleKey,
            aeIndexKey,
            aeMediasKey,
            viewmodel
        )
    }
