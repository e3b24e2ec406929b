package com.selvarex.pr.backend.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Places the input column 30% of the free vertical space from the top, as the other account forms
 * do.
 */
internal object LoginScreenLoginScreenClosure5x1x2 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Bias 0.3 leaves 30% of the free space above and 70% below; 0.5 would centre.
        scope.linkTo(top = scope.parent.top, bottom = scope.parent.bottom, bias = 0.3f)
    }
}
