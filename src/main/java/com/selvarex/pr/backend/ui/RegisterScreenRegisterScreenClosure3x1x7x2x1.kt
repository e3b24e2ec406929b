package com.selvarex.pr.backend.ui

import com.selvarex.pr.MainActions

/**
 * Opens the privacy page with the "privacy" argument: the privacy policy.
 */
internal class RegisterScreenRegisterScreenClosure3x1x7x2x1(private val actions: MainActions) : () -> Unit {
    override fun invoke() {
        // This uses the same route as the user-agreement link; this literal selects the privacy
        // policy instead.
        actions.privacy("privacy")
    }
}
