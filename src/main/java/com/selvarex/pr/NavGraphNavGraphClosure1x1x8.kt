/*
 * Types the picker's title argument as a string, so it travels as text in the bundle.
 */
package com.selvarex.pr

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * ae_title_key of the template picker.
 */
internal object NavGraphNavGraphClosure1x1x8 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
