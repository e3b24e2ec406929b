/*
 * Builds the password-reset form, with each field held in remembered state inside the composable.
 * Edits flow through small callback objects that write each field's MutableState. The send button
 * passes the mobile number to viewModel.sendCode, and the submit button passes all three values to
 * viewModel.changePassword. Results return through two LiveData streams: codeTimes sets the send
 * button's enabled state and label, and changeState switches between a blocking spinner, a success
 * toast that navigates back, and a failure toast.
 */
package com.selvarex.pr.backend.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.navigationBarsPadding
import com.selvarex.pr.LocalMainActions
import com.selvarex.pr.R
import com.selvarex.pr.backend.UserViewModel

@Composable
fun ForgetScreen(viewModel: UserViewModel) {
    val mainActions = LocalMainActions.current
    val context = LocalContext.current
    val mobile = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    // Kept as State rather than delegated, so the enabled check and the label object both read the
    // latest count. Until the LiveData emits, the value is 0, so sending is allowed at first.
    val codeTimes = viewModel.codeTimes.observeAsState(0)
    // Starts as Normal until the view model posts a value, so nothing covers the form on first
    // composition.
    val changeState by viewModel.changeState.observeAsState(ProcessState.Normal)
    // The toasts and navigation run once when the state changes, not on every recomposition.
    when(changeState) {
        ProcessState.Normal -> Unit
        // The empty dismiss callback makes back presses and outside taps do nothing. The spinner
        // goes away only when changeState moves off Processing and this branch stops composing.
        ProcessState.Processing -> Dialog(onDismissRequest = {}) {
            CircularProgressIndicator()
        }
        ProcessState.Success -> LaunchedEffect(changeState) {
            Toast.makeText(context, "修改成功...", Toast.LENGTH_SHORT).show()
            mainActions.upPress()
        }
        is ProcessState.Fail -> LaunchedEffect(changeState) {
            // The explicit cast is needed because changeState is a delegated property, which
            // Kotlin cannot smart-cast after the is check.
            Toast.makeText(context, (changeState as ProcessState.Fail).message, Toast.LENGTH_SHORT).show()
        }
    }
    Scaffold(
            modifier = Modifier.navigationBarsPadding(),
            topBar = {
                val actions = LocalMainActions.current
                TopAppBar(navigationIcon = {
                    IconButton(onClick = { actions.upPress() }) {
                        Icon(painter = painterResource(id = R.drawable.ic_left), contentDescription = "back")
                    }
                }, title = { Text("忘记密码") }
                )
            }
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (textRef, inputRef) = createRefs()
            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(color = Color.White, fontSize = 17.sp)) {
                    append("输入手机号,将向该手机号发送验证短信,以完成密码重置")
                }

                withStyle(style = SpanStyle(color = Color.Red, fontSize = 17.sp)) {
                    val str = "1. 密码长度限制为10个字符;\n2. 密码(及注册名)中请勿包含可能被恶意脚本利用的标签或代码"
                    append(str)
                }
            }
            Text(
                text = annotatedString,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(textRef, ForgetScreenForgetScreenClosure2x1x1x1(inputRef = inputRef)),
            )
            Column(
                    modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .constrainAs(inputRef, ForgetScreenForgetScreenClosure2x1x2)
            ) {
                MyInputField(label = "手机号", value = mobile.value, onValueChange = ForgetScreenForgetScreenClosure2x1x3x1x1(mobile = mobile))
                Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weights of 0.7 and 0.3 split the row 70/30 between the code field and the
                    // send button. Unlike MyInputField, this field is not limited to one line or
                    // given white text.
                    OutlinedTextField(value = code.value, onValueChange = ForgetScreenForgetScreenClosure2x1x3x2x1x1(code = code), modifier = Modifier.weight(0.7f),
                            label = { Text(text = "验证码") })
                    TextButton(
                            onClick = ForgetScreenForgetScreenClosure2x1x3x2x2(context = context, viewModel = viewModel, mobile = mobile),
                            modifier = Modifier.weight(0.3f),
                            enabled = codeTimes.value == 0,
                            content = ForgetScreenForgetScreenClosure2x1x3x2x3(codeTimes = codeTimes)
                    )
                }
                MyInputField(label = "新密码", value = password.value, onValueChange = { password.value = it })
                Button(
                        onClick = {
                            viewModel.changePassword(mobile = mobile.value, password = password.value, code = code.value)
                        },
                        modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = "修改密码")
                }
            }
        }
    }
}

/**
 * One labelled single-line field of the form, white text on the dark page.
 */
@Composable
fun MyInputField(label: String, value: String, onValueChange: (String) -> Unit) {
    // The field shows only the value passed in, so the caller's onValueChange must write the new
    // text back or typing has no visible effect.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = label) },
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(textColor = Color.White)
    )
}
