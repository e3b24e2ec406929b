/*
 * Text-change callback that copies each new string into the captured checkMobile state.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.runtime.MutableState

internal class RegisterScreenRegisterScreenClosure3x1x3x2x1(private val checkMobile: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        checkMobile.value = it
    }
}
