/*
 * Keeps seven reusable composable lambdas: an app bar titled from title_mine, five row-scoped
 * labels and two plain messages. Each lambda is created once with its own integer key and a false
 * flag as the second argument, then read by reference, so its identity holds across
 * recompositions. Some labels read string resources and others use literal text, so only the
 * resource-backed ones follow the app's localization.
 */
package com.selvarex.pr.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.selvarex.pr.R
import com.selvarex.pr.widget.NormalAppBar

internal object `ComposableSingletons$MineScreenKt` {

    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(-985532476, false, @Composable {
            NormalAppBar(title = stringResource(R.string.title_mine))
        }) as @Composable () -> Unit

    /**
     * White literal label with a RowScope receiver, for row-based slot content.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-985530649, false, @Composable { _: RowScope ->
            Text(text = "注销", color = Color.White)
        }) as @Composable RowScope.() -> Unit

    /**
     * Sets no explicit colour, so the text takes the content colour supplied by whatever surrounds
     * it.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-985537022, false, @Composable { _: RowScope ->
            Text(text = stringResource(R.string.confirm))
        }) as @Composable RowScope.() -> Unit

    /**
     * Plain composable with no RowScope; the white message comes from the clear_success resource.
     */
    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(-985536737, false, @Composable {
            Text(text = stringResource(R.string.clear_success), color = Color.White)
        }) as @Composable () -> Unit

    /**
     * Black literal label; it pairs in style with lambda_3 of the feedback screen.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-985536307, false, @Composable { _: RowScope ->
            Text(text = "取消", color = Color.Black)
        }) as @Composable RowScope.() -> Unit

    /**
     * Red colour sets this label apart from the black label in lambda_5.
     */
    internal val lambda_6: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-985535677, false, @Composable { _: RowScope ->
            Text(text = "确认注销", color = Color.Red)
        }) as @Composable RowScope.() -> Unit

    /**
     * The longest literal message here, in fixed black, taking no RowScope so it fills a plain
     * composable slot.
     */
    internal val lambda_7: @Composable () -> Unit =
        composableLambdaInstance(-985536059, false, @Composable {
            Text(text = "注销账户会连同VIP资格一起清除，确认删除账户吗？", color = Color.Black)
        }) as @Composable () -> Unit
}
