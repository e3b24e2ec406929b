/*
 * Holds one shared composable lambda that draws an app bar titled from the title_about string
 * resource, so every caller reuses the same instance across recompositions.
 */
package com.selvarex.pr.ui.mine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.selvarex.pr.R
import com.selvarex.pr.widget.NormalAppBar

internal object `ComposableSingletons$AboutKt` {

    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(-985533707, false, @Composable {
            NormalAppBar(title = stringResource(R.string.title_about))
        }) as @Composable () -> Unit
}
