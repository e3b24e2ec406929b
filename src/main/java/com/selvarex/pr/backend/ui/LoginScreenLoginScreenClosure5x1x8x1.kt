/*
 * A no-argument click lambda that forwards to MainActions.register each time it runs.
 */
package com.selvarex.pr.backend.ui

import com.selvarex.pr.MainActions

/**
 * Opens the register screen.
 */
internal class LoginScreenLoginScreenClosure5x1x8x1(private val actions: MainActions) : () -> Unit {
    override fun invoke() {
        actions.register()
    }
}
