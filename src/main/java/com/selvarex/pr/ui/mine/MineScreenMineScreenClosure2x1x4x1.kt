/*
 * Opens the delete-account dialog by setting its shared visibility state to true.
 */
package com.selvarex.pr.ui.mine

import androidx.compose.runtime.MutableState

internal class MineScreenMineScreenClosure2x1x4x1(
    private val deleteAccountDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        deleteAccountDialogState.value = true
    }
}
