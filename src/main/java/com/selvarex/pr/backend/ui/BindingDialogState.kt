package com.selvarex.pr.backend.ui

import androidx.compose.runtime.MutableState

/**
 * Shows or hides the binding dialog through the state that BindingDialog keeps.
 */
internal fun setBindDialogState(bindDialogState: MutableState<Boolean>, visible: Boolean) {
    // Writing the state recomposes its readers, which shows or hides the dialog.
    bindDialogState.value = visible
}
