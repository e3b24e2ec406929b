/*
 * A no-argument callback that sets the held Compose boolean state to true when invoked.
 */
package com.selvarex.pr.ui.aeedit

import androidx.compose.runtime.MutableState

internal class AeEditAeEditClosure2x1x1x1(
    private val backDialogStateDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        backDialogStateDelegate.value = true
    }

}
