/*
 * Types the preview's index argument as an int, read back from the bundle with getInt.
 */
package com.selvarex.pr

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * ae_index_key of the template preview.
 */
internal object NavGraphNavGraphClosure1x1x7 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
    }
}
