package com.selvarex.pr.backend.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the forget link under the login button, at the start of the button's visible part.
 */
internal class LoginScreenLoginScreenClosure5x1x6x1(private val buttonRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // 8dp below the button and 32dp in from its start; the register link mirrors these offsets
        // at the end.
        scope.top.linkTo(buttonRef.bottom, margin = 8.dp)
        scope.start.linkTo(buttonRef.start, margin = 32.dp)
    }
}
