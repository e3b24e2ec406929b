/*
 * Builds the login screen: phone and password inputs held in local state, a close bar, and
 * overlays driven by the view model's login state. LoginScreen observes viewModel.loginState and
 * reacts to it. While Processing it shows a blocking progress dialog; on Success it shows a toast
 * and navigates back; on Fail it shows the failure message in a toast. The form itself is drawn by
 * LoginConstraintContent, which receives the field values, their setters, the checkbox flag and
 * the view model.
 */
package com.selvarex.pr.backend.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.navigationBarsPadding
import com.selvarex.pr.LocalMainActions
import com.selvarex.pr.backend.UserViewModel
import com.selvarex.pr.widget.statusBarsPadding

/**
 * Shared single-line outlined field with a white-on-dark color scheme; label is shown as the
 * floating label.
 */
@Composable
fun UserTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: ((String) -> Unit),
    imageVector: ImageVector,
    label: String,
    keyboardType: KeyboardType,
    visualTransformation: VisualTransformation = VisualTransformation.None
  ) {
  // singleLine keeps Enter from adding line breaks, and the caller's keyboardType and
  // visualTransformation let one field serve both plain and masked input, such as a password.
  OutlinedTextField(
    value,
    onValueChange = onValueChange,
    modifier,
    textStyle = TextStyle(
      fontSize = 18.sp
    ),
    label = { Text(label) },
    leadingIcon = {
      Icon(imageVector, contentDescription = "phone")
    },
    visualTransformation = visualTransformation,
    keyboardOptions = KeyboardOptions(
      keyboardType = keyboardType
    ),
    singleLine = true,
    colors = TextFieldDefaults.outlinedTextFieldColors(
      textColor = Color.White,
      unfocusedBorderColor = Color.Gray,
      leadingIconColor = Color.White,
      focusedLabelColor = Color.White,
      unfocusedLabelColor = Color.Gray
    ))
}

@Composable
fun LoginScreen(viewModel: UserViewModel) {
  val context = LocalContext.current
  val actions = LocalMainActions.current
  // remember keeps each value across recompositions, but not after the composable leaves
  // composition or across a configuration change; destructuring yields the current value and its
  // setter, both handed to the form.
  val (mobile, changeMobile) = remember {
    mutableStateOf("")
  }
  val (password, changePassword) = remember {
    mutableStateOf("")
  }
  // Until the LiveData emits, Normal is used, so the screen first appears with no overlay.
  val loginState by viewModel.loginState.observeAsState(ProcessState.Normal)
  val (checked, changeChecked) = remember {
    mutableStateOf(false)
  }
  // This runs on every recomposition; the Success and Fail toasts run in effects keyed on the state,
  // so they show once per state change.
  when (loginState) {
    // 空闲状态
    ProcessState.Normal -> {}
    ProcessState.Processing -> {
      // The empty dismiss handler makes back presses and outside taps do nothing; the dialog
      // disappears only when the state leaves Processing and this branch stops composing.
      Dialog(onDismissRequest = { }, content = { ProgressIcon() })
    }
    // 登录成功, 返回上一页
    ProcessState.Success -> {
      LaunchedEffect(loginState) {
        Toast
          .makeText(context, "登录成功...", Toast.LENGTH_SHORT)
          .show()
        // This is the same action the close button uses, so a successful login leaves the screen
        // the same way closing it does.
        actions.upPress()
      }
    }
    // 登录失败，提示消息
    is ProcessState.Fail -> {
      // The cast is needed because loginState is a delegated property, which Kotlin cannot
      // smart-cast after the is check.
      val failMessage = (loginState as ProcessState.Fail).message
      LaunchedEffect(loginState) {
        Toast
          .makeText(context, failMessage, Toast.LENGTH_SHORT)
          .show()
      }
    }
  }
  // 窗口主体
  Scaffold(
    modifier = Modifier.navigationBarsPadding(start = true, end = true, bottom = true),
    topBar = { CloseArea{} },
    content = {
      // 内容区域
      ConstraintLayout(Modifier.fillMaxSize()) {
        LoginConstraintContent(
          actions = actions,
          mobile = mobile,
          onMobileChange = changeMobile,
          password = password,
          onPasswordChange = changePassword,
          context = context, checked = checked, viewModel = viewModel,
          onCheckedChange = changeChecked
        )
      }
    }
  )
}

/**
 * The spinner shown while a login runs.
 */
@Composable
fun ProgressIcon() = LoginScreenComposables.lambda1()

/**
 * The login screen's top bar: a close button that leaves the screen, then the given content.
 */
@Composable
fun CloseArea(content: @Composable RowScope.() -> Unit) {
  val actions = LocalMainActions.current
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .statusBarsPadding(),
    verticalAlignment = Alignment.CenterVertically
  ) {
    IconButton(onClick = actions.upPress) {
      Icon(Icons.Filled.Close, contentDescription = "close", tint = Color.White)
    }
    // Extra content follows the close icon in the same vertically centered row; LoginScreen passes
    // an empty block, so only the icon shows.
    content()
  }
}
