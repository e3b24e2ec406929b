/*
 * Process states, where only Fail carries data: a message string.
 */
package com.selvarex.pr.backend.ui

sealed class ProcessState {
    object Normal : ProcessState()
    object Processing : ProcessState()
    object Success : ProcessState()
    class Fail(val message: String) : ProcessState()
}
