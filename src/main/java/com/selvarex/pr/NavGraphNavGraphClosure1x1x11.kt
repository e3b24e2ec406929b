/*
 * Types this route argument as an int, so a value that is not an integer fails.
 */
package com.selvarex.pr

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * ae_index_key of the template editor.
 */
internal object NavGraphNavGraphClosure1x1x11 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
    }
}
