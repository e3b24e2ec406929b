/*
 * Constraint block that centres an element horizontally in the parent and vertically between the
 * parent's top and inputRef's top.
 */
package com.selvarex.pr.backend.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RegisterScreenRegisterScreenClosure3x1x1x1(private val inputRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(Constrain: ConstrainScope) {
        Constrain.linkTo(Constrain.parent.start, Constrain.parent.end)
        // With no bias given, the element sits midway in that gap.
        Constrain.linkTo(Constrain.parent.top, inputRef.top)
    }
}
