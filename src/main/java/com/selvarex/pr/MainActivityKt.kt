package com.selvarex.pr

import androidx.compose.runtime.staticCompositionLocalOf
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Static locals have no usable default, so reading one outside the provider fails at once instead
 * of running with a missing controller.
 */
val LocalSystemUiController = staticCompositionLocalOf<SystemUiController> {
    error("Has no LocalSystemUiController")
}

val LocalActivityListener = staticCompositionLocalOf<ActivityListener> {
    error("Has no LocalActivityListener")
}

/**
 * Screens read the actions under either name; both are the same local.
 */
val LocalMainActions = staticCompositionLocalOf<MainActions> {
    error("Has no LocalMainActions")
}

@get:JvmName("localMainActions")
val localMainActions = LocalMainActions
