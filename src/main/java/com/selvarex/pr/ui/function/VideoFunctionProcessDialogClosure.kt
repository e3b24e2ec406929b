package com.selvarex.pr.ui.function

// Action that intentionally does nothing.
internal object VideoFunctionProcessDialogClosure : Function0<Unit> {
    /**
     * Used where a callback is required but no action should run.
     */
    override fun invoke() {
    }
}
