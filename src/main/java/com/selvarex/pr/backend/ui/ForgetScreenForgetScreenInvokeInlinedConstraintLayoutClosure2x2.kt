/*
 * Builds the reset-password form inside a ConstraintLayoutScope: a top image, a column with phone,
 * code and new-password fields, and a submit button. Every field reads from a MutableState passed
 * in and gets a change handler built around that same holder, so typing flows back into state that
 * the owner of this object shares. The send-code button is enabled only while codeTimes holds 0.
 * Before building references the scope's helpersHashCode is saved and reset() is called;
 * afterwards the hash is compared again, and onHelpersChanged runs if it differs.
 */
package com.selvarex.pr.backend.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.selvarex.pr.R
import com.selvarex.pr.backend.UserViewModel
import com.selvarex.pr.theme.secondColor

class ForgetScreenForgetScreenInvokeInlinedConstraintLayoutClosure2x2(
    private val scope: ConstraintLayoutScope,
    changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val mobile: MutableState<String>,
    private val password: MutableState<String>,
    private val code: MutableState<String>,
    private val codeTimes: State<Int>,
    private val context: Context,
    private val viewModel: UserViewModel
): @Composable () -> Unit {
    /**
     * Reads mobile, code, password and codeTimes through .value during composition, so a change to
     * any of them recomposes this content.
     */
    @Composable
    override fun invoke() {
            with(receiver = scope) {
                // Saved before reset() so that the value from before this pass can be compared
                // with the value left after this pass declares its layout.
                val helpersHashCode = helpersHashCode
                // Clears the scope's earlier state so that createRefs below starts fresh on every
                // recomposition instead of adding to references from the previous pass.
                reset()
                // Three references: one for the image, one for the column, one for the button. The
                // constraint blocks for the image and the button are built from frog_content and
                // kept with remember keyed on it, so the same block object is reused until that
                // reference changes.
                val (frog_img, frog_content, frog_btn) = createRefs()

                // 1. Top icon
                Image(
                    painter = painterResource(id = R.drawable.ic_launcher),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(60.dp)
                        .constrainAs(frog_img, remember(frog_content) { ForgetScreenForgetScreenClosure2x1x1x1(frog_content) })
                )

                // 2. Center Content Column
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(frog_content, ForgetScreenForgetScreenClosure2x1x2)
                ) {
                    // Mobile Input
                    UserTextField(
                        value = mobile.value,
                        onValueChange = remember(mobile) { ForgetScreenForgetScreenClosure2x1x3x1x1(mobile) },
                        imageVector = Icons.Filled.Phone,
                        label = "手机号",
                        keyboardType = KeyboardType.Phone,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
                    )

                    // Code input with the send-code button at its end
                    Box(
                        Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Fills the Box's width; the TextButton declared after it is drawn on top
                        // of the field's right end because it is aligned CenterEnd.
                        UserTextField(
                            value = code.value,
                            onValueChange = remember(code) { ForgetScreenForgetScreenClosure2x1x3x2x1x1(code) },
                            imageVector = Icons.Filled.VerifiedUser,
                            label = "验证码",
                            keyboardType = KeyboardType.Number,
                            modifier = Modifier.fillMaxWidth()
                        )
                        // Clickable only when codeTimes is exactly 0; with a value of 30, for
                        // example, it stays disabled until the value returns to 0. The click
                        // handler gets the context, the view model and the phone-number holder,
                        // and the label is built from codeTimes.
                        TextButton(
                            enabled = codeTimes.value == 0,
                            onClick = ForgetScreenForgetScreenClosure2x1x3x2x2(context, viewModel, mobile),
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(top = 4.dp, end = 4.dp),
                            content = ForgetScreenForgetScreenClosure2x1x3x2x3(codeTimes)
                        )
                    }

                    // Password input
                    UserTextField(
                        value = password.value,
                        onValueChange = remember(password) { ForgetScreenForgetScreenClosure2x1x3x3x1(password) },
                        imageVector = Icons.Filled.Lock,
                        label = "新密码",
                        keyboardType = KeyboardType.Text,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp),
                    )
                }

                // 3. Submit Button
                Button(
                    onClick = ForgetScreenForgetScreenClosure2x1x5(context, viewModel, mobile, code, password),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = secondColor,
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(vertical = 16.dp),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).constrainAs(frog_btn, remember(frog_content) { ForgetScreenForgetScreenClosure2x1x4x1(frog_content) })
                ) {
                    // The submit click handler above is given the context, the view model and the
                    // mobile, code and password holders, so it works with whatever those states
                    // contain at the moment of the click.
                    Text(text = "提交")
                }
                // Compares the hash saved before reset() with the one left after this pass, so the
                // callback runs only when the layout's helpers differ from the previous
                // composition.
                if (helpersHashCode != this.helpersHashCode) {
                    // Invokes the callback passed to the constructor; the qualified this points to
                    // this object's field and not to a member of the scope receiver.
                    this@ForgetScreenForgetScreenInvokeInlinedConstraintLayoutClosure2x2.onHelpersChanged.invoke()
                }
            }
        }
}
