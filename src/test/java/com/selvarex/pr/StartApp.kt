package com.selvarex.pr

import android.os.Environment
import com.lansosdk.videoeditor.TestVideo
import com.selvarex.pr.host.MediaFolderProvider
import com.selvarex.pr.oss.TemplateBucket
import com.selvarex.pr.osshost.OssFolderServer
import java.io.File
import java.nio.file.Files
import org.junit.After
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

    @After
    fun end() = AppStart.end()

    @Test
    fun start() {
        // The device's media store lists its camera folder, which holds a small video.
        val camera = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        // 3000 ms here and 3_000_000 µs below describe the same clip; keep them equal.
        MediaFolderProvider.register(camera).addVideo("sample.mp4", 3000)
        TestVideo.create(camera, "sample.mp4", 1280, 720, 3_000_000L)
        // The templates' cloud storage: a bucket served from a folder on this machine.
        val bucket = TemplateBucket.fill(Files.createTempDirectory("bucket").toFile())
        val storage = OssFolderServer("pr-ae-models", bucket, 0)
        // The app reads the endpoint when it loads the templates, so it must be set before the
        // start.
        System.setProperty("oss.endpoint", storage.endpoint)
        var index = 0
        // The backend that the app talks to: its stand-in, where the app's setting points.
        val backend = AppStart.backend()
        // The backend has to be up before the launcher activity makes its first call.
        backend.start()
        try {
            AppStart.run { activity ->
                index++
                val file = File("screenshots", "$index-${activity.javaClass.simpleName}.png")
                AppStart.screenshot(activity, file)
                println("Screen $index: ${activity.javaClass.name} -> ${file.absolutePath}")
            }
        } finally {
            // The backend stops even if the start throws.
            backend.stop()
        }
        storage.stop()
    }
}
