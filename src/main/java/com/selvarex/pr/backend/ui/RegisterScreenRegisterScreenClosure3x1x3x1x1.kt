/*
 * Text-change callback that writes each new string into the captured mobile state.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.runtime.MutableState

internal class RegisterScreenRegisterScreenClosure3x1x3x1x1(private val mobile: MutableState<String>): (String) -> Unit {
    override fun invoke(it: String) {
        mobile.value = it
    }
}
