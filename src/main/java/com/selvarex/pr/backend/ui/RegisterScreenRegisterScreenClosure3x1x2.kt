/*
 * Constraint block that places an element vertically in its parent at bias 0.3, nearer the top
 * than the bottom.
 */
package com.selvarex.pr.backend.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object RegisterScreenRegisterScreenClosure3x1x2: (ConstrainScope) -> Unit {
    override fun invoke(Constrain: ConstrainScope) {
        Constrain.linkTo(Constrain.parent.top, Constrain.parent.bottom, bias = 0.3f)
    }
}
