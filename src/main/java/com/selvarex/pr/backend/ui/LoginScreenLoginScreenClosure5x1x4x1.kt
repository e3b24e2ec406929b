package com.selvarex.pr.backend.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the login button right under the input column.
 */
internal class LoginScreenLoginScreenClosure5x1x4x1(private val colRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the top is linked; nothing here sets the horizontal position.
        scope.top.linkTo(colRef.bottom)
    }
}
