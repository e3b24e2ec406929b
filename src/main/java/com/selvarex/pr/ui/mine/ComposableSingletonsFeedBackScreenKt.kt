/*
 * Keeps four reusable composable lambdas: an app bar titled from title_feed_back, two row-scoped
 * labels and one plain message. Each lambda is built once in this object with its own integer key
 * and is then read by reference, so its identity stays the same across recompositions.
 */
package com.selvarex.pr.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvarex.pr.R
import com.selvarex.pr.widget.NormalAppBar

internal object `ComposableSingletons$FeedBackScreenKt` {

    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(-985533923, false, @Composable {
            NormalAppBar(title = stringResource(R.string.title_feed_back))
        }) as @Composable () -> Unit

    /**
     * Takes a RowScope receiver, so it fits row-based slot content; the white literal text gets 16
     * dp of padding on every side.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-985532458, false, @Composable { _: RowScope ->
            Text(
            modifier = Modifier.padding(16.dp),
            color = Color.White,
            text = "提交"
)
        }) as @Composable RowScope.() -> Unit

    /**
     * Black literal label with no padding, unlike lambda_2, and hard-coded text rather than a
     * string resource.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-985532143, false, @Composable { _: RowScope ->
            Text(text = "确认", color = Color.Black)
        }) as @Composable RowScope.() -> Unit

    /**
     * Takes no RowScope, so it fits a slot that expects a plain composable; its colour is fixed
     * black.
     */
    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(-985532903, false, @Composable {
            Text(text = "提交成功，谢谢您的反馈~", color = Color.Black)
        }) as @Composable () -> Unit
}
