/*
 * Lays out a login form inside a ConstraintLayout scope, placing each child with its own
 * constraint block. The six references made at the top tie the pieces together. The logo and login
 * button are constrained against the field column, and both text links are constrained against the
 * button. Text edits, checkbox changes and clicks go straight out through the caller's lambdas and
 * the actions object, so the composable keeps no state of its own. The caller must feed the new
 * values back before the fields or the checkbox change on screen.
 */
package com.selvarex.pr.backend.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.selvarex.pr.MainActions
import com.selvarex.pr.R
import com.selvarex.pr.backend.UserViewModel
import com.selvarex.pr.theme.secondColor
import com.selvarex.pr.theme.themeColor

/**
 * The login form inside the screen's ConstraintLayout: logo, the two fields, the login button, the
 * forget and register links, and the agreement row. Every value it shows comes in as a parameter,
 * so a change in any of them recomposes it.
 */
@Composable
fun ConstraintLayoutScope.LoginConstraintContent(
    actions: MainActions,
    mobile: String,
    onMobileChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    context: Context,
    checked: Boolean,
    viewModel: UserViewModel,
    onCheckedChange: (Boolean) -> Unit
) {
    // createRefs yields a holder that is destructured by position. Only its first six entries are
    // used, and each one is bound to exactly one child below.
    val refs = createRefs()
    val logoRef = refs.component1()
    val colRef = refs.component2()
    val buttonRef = refs.component3()
    val forgetRef = refs.component4()
    val registerRef = refs.component5()
    val bottomRowRef = refs.component6()

    // The constraint block is remembered with colRef as its key, so the same instance is reused
    // across recompositions and rebuilt only if that reference changes.
    Image(
        painter = painterResource(id = R.drawable.ic_launcher),
        contentDescription = "icon",
        modifier = Modifier
            .size(60.dp)
            .constrainAs(logoRef, remember(colRef) { LoginScreenLoginScreenClosure5x1x1x1(colRef) })
    )

    // This constraint block is passed as it is, with no reference captured, so it needs no
    // remember.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
            .constrainAs(colRef, LoginScreenLoginScreenClosure5x1x2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Phone keyboard only changes the soft keyboard layout; the text passed to
        // onMobileChange is not filtered here.
        UserTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            imageVector = Icons.Filled.Phone,
            value = mobile,
            onValueChange = onMobileChange,
            label = "手机号",
            keyboardType = KeyboardType.Phone
        )
        // Uses the same width and side padding as the phone field, plus 16dp on top.
        // PasswordVisualTransformation masks only what is drawn, so onPasswordChange still
        // receives the plain text.
        UserTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 16.dp),
            imageVector = Icons.Filled.Lock,
            value = password,
            onValueChange = onPasswordChange,
            label = "密码",
            keyboardType = KeyboardType.Text,
            visualTransformation = PasswordVisualTransformation()
        )
    }
    // 登录按钮
    Button(
        onClick = LoginScreenLoginScreenClosure5x1x5(mobile, password, context, checked, viewModel),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .constrainAs(buttonRef, remember(colRef) { LoginScreenLoginScreenClosure5x1x4x1(colRef) }),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = secondColor,
            contentColor = Color.White
        ),
        contentPadding = PaddingValues(vertical = 16.dp)
    ) {
        // The enclosing button's onClick is built anew on every recomposition without remember. It
        // therefore always captures the current mobile, password, checked flag, context and view
        // model rather than older ones.
        Text(text = "登录")
    }

    // Both links are constrained against buttonRef, so moving the login button moves them too.
    // This link passes actions.forget directly, while the register link below wraps actions in a
    // handler that is remembered per actions instance.
    TextButton(
        modifier = Modifier.constrainAs(forgetRef, remember(buttonRef) { LoginScreenLoginScreenClosure5x1x6x1(buttonRef) }),
        onClick = actions.forget,
    ) {
        Text(
            text = "忘记密码？",
            color = Color.White
        )
    }

    TextButton(
        modifier = Modifier.constrainAs(registerRef, remember(buttonRef) { LoginScreenLoginScreenClosure5x1x7x1(buttonRef) }),
        onClick = remember(actions) { LoginScreenLoginScreenClosure5x1x8x1(actions) },
    ) {
        Text(
            text = "新用户注册",
            color = Color.White
        )
    }

    // Like the column's block, the agreement row's constraint block is passed as it is, without
    // capturing a reference.
    Row(
        modifier = Modifier.constrainAs(bottomRowRef, LoginScreenLoginScreenClosure5x1x9),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 使用Checkbox，并设置自定义颜色
        Checkbox(checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = themeColor, // 自定义选中时的颜色
                uncheckedColor = Color.Gray, // 自定义未选中时的颜色
                checkmarkColor = Color.White
            )
        )
        // The checkbox is fully controlled: it shows the checked parameter and changes only when
        // the caller handles onCheckedChange and recomposes with the new value.
        Text(
            text = "已阅读并同意",
            modifier = Modifier.padding(start = 8.dp),
            color = Color.Gray,
            fontSize = 10.sp
        )
        // Each agreement link gets its own handler, remembered per actions instance, so a new
        // handler is built only when actions changes.
        TextButton(
            onClick = remember(actions) { LoginScreenLoginScreenClosure5x1x10x1x1(actions) },
            modifier = Modifier
        ) {
            Text(
                text = "《用户协议》",
                color = Color.White,
                fontSize = 10.sp
            )
        }

        Text(
            text = "和",
            color = Color.Gray,
            fontSize = 10.sp
        )
        TextButton(
            onClick = remember(actions) { LoginScreenLoginScreenClosure5x1x10x2x1(actions) },
            modifier = Modifier
        ) {
            Text(
                text = "《隐私政策》",
                color = Color.White,
                fontSize = 10.sp
            )
        }
    }
}
