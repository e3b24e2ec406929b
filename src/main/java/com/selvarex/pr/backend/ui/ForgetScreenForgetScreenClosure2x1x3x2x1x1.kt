/*
 * Change callback for the verification-code field that stores each edit in the remembered code
 * state.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.runtime.MutableState

class ForgetScreenForgetScreenClosure2x1x3x2x1x1(private val code: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        code.value = value
    }
}
