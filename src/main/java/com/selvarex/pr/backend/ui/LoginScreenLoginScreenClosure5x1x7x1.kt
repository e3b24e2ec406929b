package com.selvarex.pr.backend.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the register link under the login button, at the end of the button's visible part.
 */
internal class LoginScreenLoginScreenClosure5x1x7x1(private val buttonRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // 8dp below the button and 32dp in from its end, mirroring the forget link's offsets at
        // the start.
        scope.top.linkTo(buttonRef.bottom, margin = 8.dp)
        scope.end.linkTo(buttonRef.end, margin = 32.dp)
    }
}
