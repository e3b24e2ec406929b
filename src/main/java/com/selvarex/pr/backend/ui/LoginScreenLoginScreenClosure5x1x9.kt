package com.selvarex.pr.backend.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Keeps the agreement row centred at the bottom of the screen.
 */
internal object LoginScreenLoginScreenClosure5x1x9 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Tying both start and end to the parent centres the row; with only one link it sits
        // against that side.
        scope.linkTo(scope.parent.start, scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom, margin = 16.dp)
    }
}
