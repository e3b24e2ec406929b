/*
 * Stateless constraint block that places the form column between the parent's top and bottom with
 * a 0.3 vertical bias.
 */
package com.selvarex.pr.backend.ui

import androidx.constraintlayout.compose.ConstrainScope

object ForgetScreenForgetScreenClosure2x1x2 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(top = constrainAs.parent.top, bottom = constrainAs.parent.bottom, bias = 0.3f)
    }
}
