/*
 * When invoked, asks the view model for the VIP state first, then passes the dialog state and
 * false to setBindDialogState.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.runtime.MutableState

import com.selvarex.pr.backend.BackendViewModel

// refresh the VIP state and hide a BindingDialog
internal class PayScreenBindingDialogClosure3x1x2(
    private val viewModel: BackendViewModel,
    private val bindDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.obtainVipState()
        setBindDialogState(bindDialogState, false)
    }
}
