/*
 * A no-argument callback that resets the held Compose boolean state to false, the counterpart of
 * AeEditAeEditClosure2x1x1x1.
 */
package com.selvarex.pr.ui.aeedit

import androidx.compose.runtime.MutableState

internal class AeEditAeEditClosure5x1x1(
    private val backDialogStateDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        backDialogStateDelegate.value = false
    }

}
