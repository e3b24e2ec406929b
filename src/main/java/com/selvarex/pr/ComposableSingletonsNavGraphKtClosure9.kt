/*
 * Navigation destination content that reads one string argument from the back stack entry and
 * renders PrivacyScreen with it.
 */
package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.selvarex.pr.ui.mine.PrivacyScreen

/**
 * A missing or null "privacy_key" falls back to "privacy"; a missing argument Bundle throws from
 * requireNotNull.
 */
internal val ComposableSingletonsNavGraphKtClosure9: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val arguments = requireNotNull(backStackEntry.arguments)
        val privacyKey =
            arguments.getString("privacy_key", "privacy")
        PrivacyScreen(
            privacyKey
        )
    }
