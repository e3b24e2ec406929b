/*
 * Declares the argument as an int, matching how the destination reads it from its arguments
 * bundle.
 */
package com.selvarex.pr

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * function_type_key of the video function screen.
 */
internal object NavGraphNavGraphClosure1x1x4 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
    }
}
