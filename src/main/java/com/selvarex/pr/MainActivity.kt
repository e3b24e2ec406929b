/*
 * Hosts the Compose UI: onCreate sets up an edge-to-edge window and gives VideoRedactRootView the
 * system UI controller and one ActivityListener, and onResume forwards to that same listener.
 */
package com.selvarex.pr

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * One instance per activity, so the object composables read through LocalActivityListener is
     * the one onResume notifies.
     */
    private val activityHandler = ActivityListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        window.setBackgroundDrawableResource(R.drawable.background_color)
        // Lets content draw behind the status and navigation bars, so composables must apply
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val controller = rememberSystemUiController()
            CompositionLocalProvider(
                LocalSystemUiController provides controller,
                LocalActivityListener provides activityHandler
            ) {
                VideoRedactRootView()
            }
        }


    }

    override fun onResume() {
        super.onResume()
        activityHandler.onResume()
    }
}
