/*
 * Holds five composable lambdas as singletons. Each is built once from a Lambda's INSTANCE with a
 * fixed integer key, so callers reuse the same objects. Lambdas 3 to 5 take a RowScope receiver
 * for button content.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each composableLambdaInstance result is cast to a concrete function type, a cast the compiler
 * cannot check.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$RegisterScreenKt` {
    internal val lambda_1 = composableLambdaInstance(-985532095, false, `ComposableSingletons$RegisterScreenKt$1`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_2 = composableLambdaInstance(-985532237, false, `ComposableSingletons$RegisterScreenKt$2`.INSTANCE) as Function2<Composer, Int, Unit>

    internal val lambda_3 = composableLambdaInstance(-985536468, false, `ComposableSingletons$RegisterScreenKt$3`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Wraps the first TextButton label singleton, and the false argument creates it untracked.
     */
    internal val lambda_4 = composableLambdaInstance(-985535387, false, `ComposableSingletons$RegisterScreenKt$4`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_5 = composableLambdaInstance(-985534714, false, `ComposableSingletons$RegisterScreenKt$5`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
}
