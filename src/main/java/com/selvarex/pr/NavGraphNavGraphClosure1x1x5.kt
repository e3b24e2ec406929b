/*
 * Declares the argument as a string, so the path is carried unchanged as text in the bundle.
 */
package com.selvarex.pr

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * video_path_key of the video function screen.
 */
internal object NavGraphNavGraphClosure1x1x5 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
