package com.selvarex.pr.backend.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.selvarex.pr.backend.UserViewModel

/**
 * The register button: registers once the agreement is ticked, the mobile number has its 11
 * digits, a password is given, and each is typed the same twice; otherwise it says what is wrong.
 */
internal class RegisterScreenRegisterScreenClosure3x1x5(
    private val context: Context,
    private val checked: Boolean,
    private val viewModel: UserViewModel,
    private val mobile: MutableState<String>,
    private val checkMobile: MutableState<String>,
    private val password: MutableState<String>,
    private val checkPassword: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The checks run in this order and the first that fails wins, so a tap shows one message
        // at most.
        val message = when {
            !checked -> AGREEMENT_HINT
            // This checks length only: any 11 characters pass, whether or not they are digits.
            mobile.value.length != 11 -> "手机号错误"
            mobile.value != checkMobile.value -> "两次输入的手机号不一致"
            password.value.isEmpty() -> "请输入密码"
            password.value != checkPassword.value -> "两次输入的密码不一致"
            else -> null
        }
        // Null means every check passed. Only then is register called, with the first-typed mobile
        // and password.
        if (message == null) viewModel.register(mobile.value, password.value)
        else Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
