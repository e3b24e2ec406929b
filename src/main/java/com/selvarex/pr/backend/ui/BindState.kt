/*
 * Four singleton states, Normal through Fail, for a binding process.
 */
package com.selvarex.pr.backend.ui

sealed class BindState {
    object Normal : BindState()
    object Binding : BindState()
    object Success : BindState()
    object Fail : BindState()
}
