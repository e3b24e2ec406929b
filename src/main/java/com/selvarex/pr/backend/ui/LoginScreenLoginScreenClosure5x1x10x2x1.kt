package com.selvarex.pr.backend.ui

import com.selvarex.pr.MainActions

/**
 * Opens the privacy page with the "privacy" argument.
 */
internal class LoginScreenLoginScreenClosure5x1x10x2x1(private val actions: MainActions) : () -> Unit {
    override fun invoke() {
        // The argument chooses which text the privacy page shows.
        actions.privacy("privacy")
    }
}
