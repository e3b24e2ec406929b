/*
 * Text-change callback that stores each new string in the captured checkPassword state.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.runtime.MutableState

internal class RegisterScreenRegisterScreenClosure3x1x3x4x1(private val checkPassword: MutableState<String>): (String) -> Unit {
    override fun invoke(it: String) {
        checkPassword.value = it
    }
}
