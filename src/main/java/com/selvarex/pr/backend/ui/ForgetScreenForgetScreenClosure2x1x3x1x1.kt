/*
 * Change callback for the mobile field that stores each edit in the remembered mobile state.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.runtime.MutableState

class ForgetScreenForgetScreenClosure2x1x3x1x1(private val mobile: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        mobile.value = value
    }
}
