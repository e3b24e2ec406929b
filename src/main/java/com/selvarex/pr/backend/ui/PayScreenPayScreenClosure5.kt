package com.selvarex.pr.backend.ui

// does nothing, used where a PayScreen needs an empty callback
internal object PayScreenPayScreenClosure5 : () -> Unit {
    /**
     * Deliberately empty; invoking it has no effect on any state.
     */
    override fun invoke() {
    }
}
