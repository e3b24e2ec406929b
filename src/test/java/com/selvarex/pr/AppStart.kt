package com.selvarex.pr

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as the system does: the Application (Robolectric creates the manifest's), then
 * the activity of the launcher intent, then each activity that the running one starts. Nothing
 * else is driven: the clock runs and the main looper works off what the app posts.
 */
object AppStart {

    /**
     * Runs the start, calling onScreen with each activity once it has settled, and returns the
     * last one.
     */
    fun run(onScreen: (Activity) -> Unit = {}): Activity {
        // Frames come with the clock, as on a device, so an endless animation (home's spinner
        // while the templates load) does not hold the main looper.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        var activity: Activity? = null
        while (intent != null) {
            val type = Class.forName(requireNotNull(intent.component).className).asSubclass(Activity::class.java)
            val controller = Robolectric.buildActivity(type, intent).setup()
            started += controller
            activity = controller.get()
            intent = settle(app)
            onScreen(activity)
        }
        return requireNotNull(activity)
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Ends the start: destroys the activities that it started and lets the main looper work off
     * what they leave, so that the next test finds no frame of theirs pending (Compose's UI
     * dispatcher is one per JVM, and stops for good when a test ends with a frame pending).
     */
    fun end() {
        started.forEach { it.close() }
        started.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Lets the app run for 10 s of its clock, or until it starts another activity.
     */
    private fun settle(app: Application): Intent? {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(100) {
            shadowOf(app).nextStartedActivity?.let { return it }
            looper.idleFor(Duration.ofMillis(100))
            // Work the app hands to background threads (the data store) gets real time to finish.
            Thread.sleep(5)
        }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Draws the activity's window and, over it, each dialog that it shows, dimmed as the system
     * dims behind a dialog.
     */
    fun screenshot(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            val view = dialog.window?.decorView ?: continue
            canvas.drawColor(Color.argb((255 * (dialog.window?.attributes?.dimAmount ?: 0f)).toInt(), 0, 0, 0))
            canvas.save()
            canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
