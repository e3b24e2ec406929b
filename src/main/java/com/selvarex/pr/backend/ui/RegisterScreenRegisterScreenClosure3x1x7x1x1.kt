package com.selvarex.pr.backend.ui

import com.selvarex.pr.MainActions

/**
 * Opens the privacy page with the "user" argument: the user agreement.
 */
internal class RegisterScreenRegisterScreenClosure3x1x7x1x1(private val actions: MainActions) : () -> Unit {
    override fun invoke() {
        // This uses the same route as the privacy-policy link; only this literal differs, and it
        // picks the page.
        actions.privacy("user")
    }
}
