/*
 * Callback that calls actions.privacy with the fixed argument "user" on every invoke.
 */
package com.selvarex.pr.backend.ui

import com.selvarex.pr.MainActions

// privacy for a PayScreen
internal class PayScreenPayScreenClosure4x1x1x3x1(
    private val actions: MainActions,
) : () -> Unit {
    override fun invoke() {
        actions.privacy("user")
    }
}
