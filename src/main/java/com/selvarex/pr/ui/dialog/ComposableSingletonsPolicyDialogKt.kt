/*
 * Holds three shared composable lambdas for the policy dialog. Two are row-scoped labels: a light
 * gray "拒绝" (reject) and a black "同意" (agree). The third is a black title read from
 * R.string.title_policy_dialog.
 */
package com.selvarex.pr.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.selvarex.pr.R

@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$PolicyDialogKt` {
    internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-985531156, false) { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(text = "拒绝", color = Color.LightGray)
        }
    } as Function3<RowScope, Composer, Int, Unit>
    internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-985530495, false) { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(text = "同意", color = Color.Black)
        }
    } as Function3<RowScope, Composer, Int, Unit>
    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-985532321, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Unlike the two hard-coded labels above, the title text is looked up in resources
            // each time this body runs.
            Text(text = stringResource(R.string.title_policy_dialog), color = Color.Black)
        }
    } as Function2<Composer, Int, Unit>
}
