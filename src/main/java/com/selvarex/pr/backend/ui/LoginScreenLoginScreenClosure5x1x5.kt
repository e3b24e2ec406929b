package com.selvarex.pr.backend.ui

import android.content.Context
import android.widget.Toast
import com.selvarex.pr.backend.UserViewModel

/**
 * The login button: logs in with what was typed once the agreement is ticked and the mobile number
 * has its 11 digits; otherwise it says what is missing.
 */
internal class LoginScreenLoginScreenClosure5x1x5(
    private val mobile: String,
    private val password: String,
    private val context: Context,
    private val checked: Boolean,
    private val viewModel: UserViewModel,
) : () -> Unit {
    override fun invoke() {
        when {
            // The agreement is tested first, so its hint wins even when the number is also wrong.
            !checked -> Toast.makeText(context, AGREEMENT_HINT, Toast.LENGTH_SHORT).show()
            // Only the length is tested here, so any 11 characters pass.
            mobile.length != 11 -> Toast.makeText(context, "手机号错误", Toast.LENGTH_SHORT).show()
            else -> viewModel.login(mobile, password)
        }
    }
}

/**
 * What the login and register buttons say while the agreement box is not ticked.
 */
internal const val AGREEMENT_HINT = "请先阅读并同意《用户协议》和《隐私政策》"
