/*
 * A ConstrainScope lambda that sets only the top edge, 24 dp below the bottom of the captured
 * fields reference; it adds no horizontal or bottom constraint.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the register button under the fields.
 */
internal class RegisterScreenRegisterScreenClosure3x1x4x1(private val fields: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(Constrain: ConstrainScope) {
        Constrain.top.linkTo(fields.bottom, margin = 24.dp)
    }
}
