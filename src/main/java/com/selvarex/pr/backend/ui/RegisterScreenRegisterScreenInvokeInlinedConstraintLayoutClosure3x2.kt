/*
 * Lays out the registration form inside an enclosing ConstraintLayout: a logo, a column of four
 * text fields, a register button and an agreement row, each bound to one of four created
 * references. The four text values live in MutableState objects owned by the caller; each field
 * reads its state and writes back through a change handler, so typed text flows into those states
 * and returns through recomposition. The register button's handler is built from the context, the
 * checked flag, the view model and all four states. The checkbox is also caller-owned: checked
 * comes in and toggles go out through changeChecked.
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
import androidx.compose.runtime.MutableState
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
 * The register form inside the screen's ConstraintLayout: logo, the four fields, the register
 * button and the agreement row.
 */
@Composable
fun ConstraintLayoutScope.RegisterConstraintContent(
    mobileDelegate: MutableState<String>,
    checkMobileDelegate: MutableState<String>,
    passwordDelegate: MutableState<String>,
    checkPasswordDelegate: MutableState<String>,
    context: Context,
    checked: Boolean,
    viewModel: UserViewModel,
    changeChecked: (Boolean) -> Unit,
    actions: MainActions
) {
    // Each reference is attached to exactly one composable through constrainAs; fields is also
    // handed to the icon and button constraint objects, so both are placed relative to the column.
    val references = createRefs()
    val icon = references.component1()
    val fields = references.component2()
    val button = references.component3()
    val agreement = references.component4()
    // The icon's constraint object is remembered against fields, so a new one is built only when a
    // different fields reference arrives; otherwise the same instance is reused on each
    // recomposition.
    Image(
        painterResource(R.drawable.ic_launcher), "icon",
        Modifier.size(60.dp).constrainAs(icon, remember(fields) { RegisterScreenRegisterScreenClosure3x1x1x1(fields) })
    )

    // This closure captures nothing, so it is passed as a shared instance and needs no remember.
    Column(
        Modifier.fillMaxWidth().constrainAs(fields, RegisterScreenRegisterScreenClosure3x1x2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each field reads its state value here, so a change to that state recomposes this
        // content. Each change handler is remembered against its own state object. This gives the
        // text field a stable callback as long as the state stays the same.
        val mobile = mobileDelegate.value
        // The handler holds the state object itself, not the current text. Keying remember on
        // mobileDelegate means passing a different state object rebuilds the handler, while
        // ordinary typing reuses it.
        val onMobileChange = remember(mobileDelegate) { RegisterScreenRegisterScreenClosure3x1x3x1x1(mobileDelegate) }
        UserTextField(Modifier.fillMaxWidth().padding(horizontal = 32.dp), mobile, onMobileChange, Icons.Filled.Phone, "手机号", KeyboardType.Phone)

        val checkMobile = checkMobileDelegate.value
        val onCheckMobileChange = remember(checkMobileDelegate) { RegisterScreenRegisterScreenClosure3x1x3x2x1(checkMobileDelegate) }
        UserTextField(Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp), checkMobile, onCheckMobileChange, Icons.Filled.Phone, "确认手机号", KeyboardType.Phone)

        val password = passwordDelegate.value
        val onPasswordChange = remember(passwordDelegate) { RegisterScreenRegisterScreenClosure3x1x3x3x1(passwordDelegate) }
        UserTextField(Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp), password, onPasswordChange, Icons.Filled.Lock, "密码", KeyboardType.Text, PasswordVisualTransformation())

        val checkPassword = checkPasswordDelegate.value
        val onCheckPasswordChange = remember(checkPasswordDelegate) { RegisterScreenRegisterScreenClosure3x1x3x4x1(checkPasswordDelegate) }
        UserTextField(Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp), checkPassword, onCheckPasswordChange, Icons.Filled.Lock, "确认密码", KeyboardType.Text, PasswordVisualTransformation())
    }

    // Only the sizing and padding are fixed here; constrainAs is appended in the Button call, so
    // the constraint applies on top of this padding.
    val buttonModifier: Modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
    // Remembered against fields like the icon's constraint, so the button keeps one constraint
    // instance while the column reference stays the same.
    val buttonConstraint = remember(fields) { RegisterScreenRegisterScreenClosure3x1x4x1(fields) }
    // Not remembered, so a new handler is built on each composition. It takes checked as a plain
    // Boolean; a fresh instance keeps that value current, whereas remembering it without checked
    // as a key would keep the value from the first composition.
    Button(
        onClick = RegisterScreenRegisterScreenClosure3x1x5(
            context, checked, viewModel, mobileDelegate, checkMobileDelegate,
            passwordDelegate, checkPasswordDelegate
        ),
        modifier = buttonModifier.constrainAs(button, buttonConstraint),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = secondColor, contentColor = Color.White),
        contentPadding = PaddingValues(vertical = 16.dp)
    ) {
        Text(text = "注册")
    }

    // The agreement row: the checkbox, the texts and the two link buttons.
    Row(
        Modifier.constrainAs(agreement, RegisterScreenRegisterScreenClosure3x1x6),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox does not flip itself: it shows checked and reports taps through
        // changeChecked. The caller must update the value it passes in, or the box stays as it is.
        Checkbox(checked, changeChecked, colors = CheckboxDefaults.colors(checkedColor = themeColor, uncheckedColor = Color.Gray, checkmarkColor = Color.White))
        Text("已阅读并同意", Modifier.padding(start = 8.dp), color = Color.Gray, fontSize = 10.sp)

        // Remembered against actions, so the handler is rebuilt only when a different actions
        // object is passed.
        val firstLinkAction = remember(actions) { RegisterScreenRegisterScreenClosure3x1x7x1x1(actions) }
        TextButton(firstLinkAction) {
            Text("《用户协议》", color = Color.LightGray)
        }
        Text("和", color = Color.Gray, fontSize = 10.sp)

        // Kept separate from the first handler and keyed on the same actions object, so both link
        // handlers are rebuilt together whenever actions changes.
        val secondLinkAction = remember(actions) { RegisterScreenRegisterScreenClosure3x1x7x2x1(actions) }
        TextButton(secondLinkAction) {
            Text("《隐私政策》", color = Color.LightGray)
        }
    }
}
