/*
 * Click handler for the send-code button that checks only that the mobile text has exactly 11
 * characters, so a 10-character entry gets an error toast. Otherwise it asks the view model to
 * send a code.
 */
package com.selvarex.pr.backend.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.selvarex.pr.backend.UserViewModel

class ForgetScreenForgetScreenClosure2x1x3x2x2(private val context: Context,
                    private val viewModel: UserViewModel,
                    private val mobile: MutableState<String>) : () -> Unit {
    override fun invoke() {
        if (mobile.value.length != 11) Toast.makeText(context, "手机号错误", Toast.LENGTH_SHORT).show()
        else viewModel.sendCode(mobile.value)
    }
}
