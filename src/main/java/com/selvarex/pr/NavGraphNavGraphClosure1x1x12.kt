package com.selvarex.pr

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * ae_medias_key of the template editor: the picked paths as one JSON string.
 */
internal object NavGraphNavGraphClosure1x1x12 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // String type, so the whole JSON list travels as one value.
        builder.type = NavType.StringType
    }
}
