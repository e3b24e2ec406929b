package com.selvarex.pr.backend.ui

// does nothing, used where a BindingDialog needs an empty callback
internal object PayScreenBindingDialogClosure2 : () -> Unit {
    /**
     * Deliberately empty; invoking it has no effect on any state.
     */
    override fun invoke() {
    }
}
