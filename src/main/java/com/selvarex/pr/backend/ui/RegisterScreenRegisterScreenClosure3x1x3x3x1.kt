/*
 * Text-change callback that stores each new string in the captured password state.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.runtime.MutableState

internal class RegisterScreenRegisterScreenClosure3x1x3x3x1(private val password: MutableState<String>): (String) -> Unit {
    override fun invoke(it: String) {
        password.value = it
    }
}
