package com.selvarex.pr

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * privacy_key: which text the privacy screen shows.
 */
internal object NavGraphNavGraphClosure1x1x1 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // Declared as text, so a key such as "privacy" passes unchanged.
        builder.type = NavType.StringType
    }
}
