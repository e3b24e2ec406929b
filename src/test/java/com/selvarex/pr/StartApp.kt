package com.selvarex.pr

import com.selvarex.pr.oss.TemplateBucket
import com.selvarex.pr.osshost.OssFolderServer
import java.io.File
import java.nio.file.Files
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the app from its launcher and saves a screenshot of each
 * screen it reaches in screenshots/, numbered in the order reached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // The templates' cloud storage: a bucket served from a folder on this machine.
        val bucket = TemplateBucket.fill(Files.createTempDirectory("bucket").toFile())
        val storage = OssFolderServer("pr-ae-models", bucket, 0)
        System.setProperty("oss.endpoint", storage.endpoint)
        var index = 0
        AppStart.run { activity ->
            index++
            val file = File("screenshots", "$index-${activity.javaClass.simpleName}.png")
            AppStart.screenshot(activity, file)
            println("Screen $index: ${activity.javaClass.name} -> ${file.absolutePath}")
        }
        storage.stop()
    }
}
