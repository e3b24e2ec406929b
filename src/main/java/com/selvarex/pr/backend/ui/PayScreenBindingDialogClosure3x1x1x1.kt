/*
 * Zero-argument callback holding one MutableState<Boolean> and passing it with false to
 * setBindDialogState on each call.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.runtime.MutableState

// hide a BindingDialog
internal class PayScreenBindingDialogClosure3x1x1x1(
    private val bindDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setBindDialogState(bindDialogState, false)
    }
}
