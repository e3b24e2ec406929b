/*
 * Holds one shared composable lambda that draws a white back-arrow icon with the content
 * description "Back", so callers can reuse one instance across compositions.
 */
package com.selvarex.pr.ui.aetemps

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$AeTempsKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-985531978, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(Icons.Filled.ArrowBack, "Back", tint = Color.White)
        }
    } as Function2<Composer, Int, Unit>
}
