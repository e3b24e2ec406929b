package com.selvarex.pr.backend.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Keeps the agreement row centred at the bottom of the screen.
 */
internal object RegisterScreenRegisterScreenClosure3x1x6 : (ConstrainScope) -> Unit {
    override fun invoke(Constrain: ConstrainScope) {
        // The start and end links together centre the row; the 16 dp margin only lifts it off the
        // bottom edge.
        Constrain.linkTo(Constrain.parent.start, Constrain.parent.end)
        Constrain.bottom.linkTo(Constrain.parent.bottom, margin = 16.dp)
    }
}
