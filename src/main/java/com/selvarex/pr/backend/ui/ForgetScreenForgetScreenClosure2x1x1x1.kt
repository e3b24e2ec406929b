/*
 * Constraint block for the instruction text that centers it horizontally in the parent, and
 * vertically between the parent's top and the column referenced by inputRef.
 */
package com.selvarex.pr.backend.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ForgetScreenForgetScreenClosure2x1x1x1(private val inputRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit  {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(start = constrainAs.parent.start, end = constrainAs.parent.end)
        constrainAs.linkTo(top = constrainAs.parent.top, bottom = inputRef.top)
    }
}
