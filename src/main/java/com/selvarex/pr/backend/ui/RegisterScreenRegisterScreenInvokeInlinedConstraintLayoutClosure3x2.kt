package com.selvarex.pr.backend.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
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
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.selvarex.pr.MainActions
import com.selvarex.pr.R
import com.selvarex.pr.backend.UserViewModel
import com.selvarex.pr.theme.secondColor
import com.selvarex.pr.theme.themeColor

class RegisterScreenRegisterScreenInvokeInlinedConstraintLayoutClosure3x2(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,  // 声明参数类型为 Function0
    private val mobileDelegate: MutableState<String>,
    private val checkMobileDelegate: MutableState<String>,
    private val passwordDelegate: MutableState<String>,
    private val checkPasswordDelegate: MutableState<String>,
    private val context: Context,
    private val checked: Boolean,
    private val viewModel: UserViewModel,
    private val changeChecked: (Boolean) -> Unit,
    private val actions: MainActions
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Compose passes its change and skip bits in flags. If flags and 11 equals 2, the parent
        // changed nothing this call. If the composer is also skipping, the whole body is skipped
        // and the old output is kept.
        if (flags and 11 xor 2 != 0 || !composer.skipping) {
            val helpersHashCode = scope.helpersHashCode
            // The old helpers hash code is read before reset. It is compared after the body runs,
            // and onHelpersChanged fires only when the helpers set up in this pass differ from the
            // last pass.
            scope.reset()
            val scope1 = scope
            // The scope's change bits are moved down from the caller's flags to slot 0. The 8 bit
            // is then set on them.
            val scopeFlags = changedFlags shr 3 and 0x70 or 8
            // If the slot has no known state (its low three bits are zero), the composer is asked
            // directly. It gives 4 if the scope changed and 2 if it is the same.
            val scopeChanged =
                if (scopeFlags and 0xe == 0) scopeFlags or (if (composer.changed(scope1)) 4 else 2) else scopeFlags
            // The inner body is skipped only when the scope bits say "same" and the composer
            // allows skipping. Any other state rebuilds the refs and children.
            if (scopeChanged and 0x5b xor 0x12 == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Refs are handed out in the order they are taken. The first four become icon,
                // fields, button and agreement, so changing this order moves every constraint.
                val references = scope1.createRefs()
                val icon = references.component1()
                val fields = references.component2()
                val button = references.component3()
                val agreement = references.component4()
                val iconModifier: Modifier = Modifier.size(60.dp)
                // This remembered constraint depends only on fields, the ref it is placed against.
                // It is rebuilt when that ref changes and reused on every other pass, so
                // constrainAs gets the same lambda instance.
                composer.startReplaceableGroup(-3686930)
                sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                val changed = composer.changed(fields)
                var iconConstraint = composer.rememberedValue()
                if (changed || iconConstraint == Composer.Empty) {
                    iconConstraint = RegisterScreenRegisterScreenClosure3x1x1x1(fields)
                    composer.updateRememberedValue(iconConstraint)
                }
                composer.endReplaceableGroup()
                val iconConstrained: Modifier =
                    scope1.constrainAs(iconModifier, icon, iconConstraint as (ConstrainScope) -> Unit)
                Image(painterResource(R.drawable.ic_launcher, composer, 0), "icon", iconConstrained, null, null, 0.0f, null, composer, 56, 120)

                // This closure captures nothing, so it is passed as a shared instance and needs no
                // remember group.
                val fieldsModifier: Modifier =
                    scope1.constrainAs(Modifier.fillMaxWidth(), fields, RegisterScreenRegisterScreenClosure3x1x2)
                val arrangement: Arrangement.Vertical = Arrangement.Top
                val alignment: Alignment.Horizontal = Alignment.Start
                // This is the inline body of a Column. Its groups must open and close in exactly
                // this nesting, because the composer matches groups by position and key. An extra
                // or missing end call breaks the slot table.
                composer.startReplaceableGroup(-1113031299)
                sourceInformation(composer, "C(Column)P(2,3,1)71@3450L61,72@3516L133:Column.kt#2w3rfo")
                val columnMeasurePolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
                composer.startReplaceableGroup(1376089335)
                sourceInformation(composer, "C(Layout)P(!1,2)71@2788L7,72@2843L7,73@2855L389:Layout.kt#80mrfh")
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val density = composer.consume(LocalDensity)
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val layoutDirection = composer.consume(LocalLayoutDirection)
                sourceInformationMarkerEnd(composer)
                val nodeFactory = ComposeUiNode.Constructor
                val materializer = materializerOf(fieldsModifier)
                // Nodes can be created only under a ComposeUiNode applier. Any other applier stops
                // here.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // A node is created when this is the first composition, or when this spot is being
                // inserted. On recomposition the node already in the slot is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // Reuse is turned off around the updater. This makes the measure policy, density
                // and layout direction get written even when a node is reused.
                composer.disableReusing()
                val columnUpdater = Updater<ComposeUiNode>(composer)
                columnUpdater.set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                columnUpdater.set(density, ComposeUiNode.SetDensity)
                columnUpdater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
                composer.enableReusing()
                materializer(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(276693241)
                sourceInformation(composer, "C73@3564L9:Column.kt#2w3rfo")

                // Each field reads its state value here, so a change to that state recomposes this
                // closure. Each change handler is remembered against its own state object. This
                // gives the text field a stable callback as long as the state stays the same.
                val mobile = mobileDelegate.value
                composer.startReplaceableGroup(-3686930)
                sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                val changed3 = composer.changed(mobileDelegate)
                var onMobileChange = composer.rememberedValue()
                if (changed3 || onMobileChange == Composer.Empty) {
                    onMobileChange = RegisterScreenRegisterScreenClosure3x1x3x1x1(mobileDelegate)
                    composer.updateRememberedValue(onMobileChange)
                }
                composer.endReplaceableGroup()
                // 286726 and 64 are the changed and default bitmasks for UserTextField. The 64 on
                // the phone fields marks the last argument (null here) as defaulted. The password
                // fields pass 0 because they give a transformation.
                UserTextField(Modifier.fillMaxWidth().padding(horizontal = 32.dp), mobile, onMobileChange as (String) -> Unit, Icons.Filled.Phone, "手机号", KeyboardType.Phone, null, composer, 286726, 64)

                val checkMobile = checkMobileDelegate.value
                composer.startReplaceableGroup(-3686930)
                sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                val changed4 = composer.changed(checkMobileDelegate)
                var onCheckMobileChange = composer.rememberedValue()
                if (changed4 || onCheckMobileChange == Composer.Empty) {
                    onCheckMobileChange = RegisterScreenRegisterScreenClosure3x1x3x2x1(checkMobileDelegate)
                    composer.updateRememberedValue(onCheckMobileChange)
                }
                composer.endReplaceableGroup()
                UserTextField(Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp), checkMobile, onCheckMobileChange as (String) -> Unit, Icons.Filled.Phone, "确认手机号", KeyboardType.Phone, null, composer, 286726, 64)

                val password = passwordDelegate.value
                composer.startReplaceableGroup(-3686930)
                sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                val changed5 = composer.changed(passwordDelegate)
                var onPasswordChange = composer.rememberedValue()
                if (changed5 || onPasswordChange == Composer.Empty) {
                    onPasswordChange = RegisterScreenRegisterScreenClosure3x1x3x3x1(passwordDelegate)
                    composer.updateRememberedValue(onPasswordChange)
                }
                composer.endReplaceableGroup()
                UserTextField(Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp), password, onPasswordChange as (String) -> Unit, Icons.Filled.Lock, "密码", KeyboardType.Text, PasswordVisualTransformation(), composer, 286726, 0)

                val checkPassword = checkPasswordDelegate.value
                composer.startReplaceableGroup(-3686930)
                sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                val changed6 = composer.changed(checkPasswordDelegate)
                var onCheckPasswordChange = composer.rememberedValue()
                if (changed6 || onCheckPasswordChange == Composer.Empty) {
                    onCheckPasswordChange = RegisterScreenRegisterScreenClosure3x1x3x4x1(checkPasswordDelegate)
                    composer.updateRememberedValue(onCheckPasswordChange)
                }
                composer.endReplaceableGroup()
                UserTextField(Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp), checkPassword, onCheckPasswordChange as (String) -> Unit, Icons.Filled.Lock, "确认密码", KeyboardType.Text, PasswordVisualTransformation(), composer, 286726, 0)
                // Two replaceable groups, the node, and the Layout and Column groups are closed
                // here. They close in the reverse order they were opened.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                val buttonModifier: Modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
                // The button constraint is keyed on fields like the icon constraint, so it follows
                // the same ref.
                composer.startReplaceableGroup(-3686930)
                sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                val changed7 = composer.changed(fields)
                var buttonConstraint = composer.rememberedValue()
                if (changed7 || buttonConstraint == Composer.Empty) {
                    buttonConstraint = RegisterScreenRegisterScreenClosure3x1x4x1(fields)
                    composer.updateRememberedValue(buttonConstraint)
                }
                composer.endReplaceableGroup()
                val buttonConstrained: Modifier =
                    scope1.constrainAs(buttonModifier, button, buttonConstraint as (ConstrainScope) -> Unit)
                val contentPadding = PaddingValues(vertical = 16.dp)
                val shape = RoundedCornerShape(16.dp)
                val colors = ButtonDefaults.buttonColors(secondColor, Color.White, 0L, 0L, composer, 32774, 12)
                // A new click handler is built on every pass that reaches here. It holds the
                // current checked flag and the four field states, so a click always sees the
                // latest values.
                Button(
                    RegisterScreenRegisterScreenClosure3x1x5(
                        context, checked, viewModel, mobileDelegate, checkMobileDelegate,
                        passwordDelegate, checkPasswordDelegate
                    ),
                    buttonConstrained, false, null, null, shape, null, colors, contentPadding,
                    `ComposableSingletons$RegisterScreenKt`.INSTANCE.`getLambda_3$app_huaweiRelease`(),
                    composer, 100663296, 92
                )

                // This Row follows the same group and node order as the Column above. Its children
                // are the checkbox, the texts and the two link buttons.
                val agreementModifier: Modifier =
                    scope1.constrainAs(Modifier, agreement, RegisterScreenRegisterScreenClosure3x1x6)
                val arrangement2: Arrangement.Horizontal = Arrangement.Start
                val alignment2: Alignment.Vertical = Alignment.CenterVertically
                composer.startReplaceableGroup(-1989997546)
                sourceInformation(composer, "C(Row)P(2,1,3)72@3453L58,73@3516L130:Row.kt#2w3rfo")
                val rowMeasurePolicy = rowMeasurePolicy(arrangement2, alignment2, composer, 0)
                composer.startReplaceableGroup(1376089335)
                sourceInformation(composer, "C(Layout)P(!1,2)71@2788L7,72@2843L7,73@2855L389:Layout.kt#80mrfh")
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val density2 = composer.consume(LocalDensity)
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val layoutDirection2 = composer.consume(LocalLayoutDirection)
                sourceInformationMarkerEnd(composer)
                val nodeFactory2 = ComposeUiNode.Constructor
                val materializer2 = materializerOf(agreementModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory2)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val rowUpdater = Updater<ComposeUiNode>(composer)
                rowUpdater.set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                rowUpdater.set(density2, ComposeUiNode.SetDensity)
                rowUpdater.set(layoutDirection2, ComposeUiNode.SetLayoutDirection)
                composer.enableReusing()
                materializer2(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-326682743)
                sourceInformation(composer, "C74@3561L9:Row.kt#2w3rfo")
                val checkboxColors = CheckboxDefaults.colors(themeColor, Color.Gray, 0L, 0L, 0L, composer, 262150, 28)
                // The checkbox is controlled: it shows checked as given and reports toggles
                // through changeChecked. The state itself lives with the caller.
                Checkbox(checked, changeChecked, null, false, null, checkboxColors, composer, 0, 28)
                Text("已阅读并同意", Modifier.padding(start = 8.dp), Color.Gray, 10.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3126, 64, 65520)

                // Both link actions are remembered against actions. If the actions object changes,
                // new closures are built.
                composer.startReplaceableGroup(-3686930)
                sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                val changed8 = composer.changed(actions)
                var firstLinkAction = composer.rememberedValue()
                if (changed8 || firstLinkAction == Composer.Empty) {
                    firstLinkAction = RegisterScreenRegisterScreenClosure3x1x7x1x1(actions)
                    composer.updateRememberedValue(firstLinkAction)
                }
                composer.endReplaceableGroup()
                TextButton(firstLinkAction as () -> Unit, Modifier, false, null, null, null, null, null, null, `ComposableSingletons$RegisterScreenKt`.INSTANCE.`getLambda_4$app_huaweiRelease`(), composer, 48, 508)
                Text("和", null, Color.Gray, 10.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3078, 64, 65522)

                composer.startReplaceableGroup(-3686930)
                sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                val changed9 = composer.changed(actions)
                var secondLinkAction = composer.rememberedValue()
                if (changed9 || secondLinkAction == Composer.Empty) {
                    secondLinkAction = RegisterScreenRegisterScreenClosure3x1x7x2x1(actions)
                    composer.updateRememberedValue(secondLinkAction)
                }
                composer.endReplaceableGroup()
                TextButton(secondLinkAction as () -> Unit, Modifier, false, null, null, null, null, null, null, `ComposableSingletons$RegisterScreenKt`.INSTANCE.`getLambda_5$app_huaweiRelease`(), composer, 48, 508)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // 约束辅助对象变化时通知外层重新测量
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
