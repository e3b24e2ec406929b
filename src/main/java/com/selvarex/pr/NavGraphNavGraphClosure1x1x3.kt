/*
 * Types this route argument as an int, so the picker reads it with getInt from the bundle.
 */
package com.selvarex.pr

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * function_type_key of the video picker.
 */
internal object NavGraphNavGraphClosure1x1x3 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
    }
}
