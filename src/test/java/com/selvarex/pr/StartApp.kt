package com.selvarex.pr

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the stand-in backend, then the app from its launcher, and
 * saves a screenshot of each screen it reaches in screenshots/, numbered in the order reached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        var index = 0
        // The backend that the app talks to: its stand-in, where the app's setting points.
        val backend = AppStart.backend()
        backend.start()
        try {
            AppStart.run { activity ->
                index++
                val file = File("screenshots", "$index-${activity.javaClass.simpleName}.png")
                AppStart.screenshot(activity, file)
                println("Screen $index: ${activity.javaClass.name} -> ${file.absolutePath}")
            }
        } finally {
            backend.stop()
        }
    }
}
