package com.selvarex.pr

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.velrinex.backend.server.BackendServer
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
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
        // This must come before any activity is built, or Compose's dispatchers stay asleep from
        // the last test and the first screen never composes.
        wakeCompose()
        val app = RuntimeEnvironment.getApplication()
        // The device's own id, which a phone always has and Robolectric's device lacks.
        if (Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        }
        // Fails here if the manifest declares no launcher activity.
        var intent: Intent? = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        var activity: Activity? = null
        // Those of an earlier test that did not end its start went with that test's windows.
        started.clear()
        // Ends once an activity starts nothing more within settle's 10 s.
        while (intent != null) {
            // Only explicit intents can be followed; an intent without a component fails here.
            val type = Class.forName(requireNotNull(intent.component).className).asSubclass(Activity::class.java)
            // setup takes the activity through create, start, resume and visible.
            val controller = Robolectric.buildActivity(type, intent).setup()
            // Kept so that end() can destroy it even if a later step of the start throws.
            started += controller
            activity = controller.get()
            // The app settles before onScreen sees the activity, so a screenshot shows the settled
            // screen.
            intent = settle(app)
            onScreen(activity)
        }
        // The loop always runs at least once, since the launcher intent is non-null.
        return requireNotNull(activity)
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Ends the start: destroys the activities that it started and lets the main looper work off
     * what they leave, so that the next test finds no frame of theirs pending (Compose's UI
     * dispatcher is one per JVM, and stops for good when a test ends with a frame pending); then
     * frames come at once again.
     */
    fun end() {
        // Closing destroys each activity, as the system does when it tears them down.
        started.forEach { it.close() }
        started.clear()
        // One second of clock lets the destroyed activities' posted work and last frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowChoreographer.setPaused(false)
    }

    /**
     * Robolectric empties the main looper and the choreographer after each test, but Compose's
     * dispatchers of the main thread live on in the sandbox, each still waiting for the message or
     * the frame that it had asked for then: they are asked for again, as a new process would.
     */
    fun wakeCompose() {
        // These are private fields of AndroidUiDispatcher; if Compose renames one, this throws
        // NoSuchFieldException.
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            val callback = field("dispatchCallback").get(dispatcher)
            // The dispatcher believes a message is pending, but that message was emptied with the
            // looper, so it is posted again; otherwise the flag stays set and it never posts one
            // more.
            if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) {
                (field("handler").get(dispatcher) as Handler).post(callback as Runnable)
            }
            if (field("scheduledFrameDispatch").getBoolean(dispatcher)) {
                // The same holds for a frame callback that the dispatcher still waits for.
                dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
            }
        }
    }

    /**
     * The stand-in backend, at the address that the app's backendHost setting names.
     */
    fun backend(): BackendServer {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        // Fails if the manifest has no backendHost meta-data.
        return BackendServer(requireNotNull(info.metaData.getString("backendHost")))
    }

    /**
     * Lets the app run for 10 s of its clock, or until it starts another activity.
     */
    private fun settle(app: Application): Intent? {
        val looper = shadowOf(Looper.getMainLooper())
        // 100 rounds of 100 ms make 10 s of clock.
        repeat(100) {
            // nextStartedActivity consumes the intent, so each started activity is seen once.
            shadowOf(app).nextStartedActivity?.let { return it }
            looper.idleFor(Duration.ofMillis(100))
            // Work the app hands to background threads (the data store) gets real time to finish.
            Thread.sleep(5)
        }
        // A start in the last round is still caught.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Draws the activity's window and, over it, each dialog that it shows, dimmed as the system
     * dims behind a dialog.
     */
    fun screenshot(activity: Activity, file: File) {
        val screen = activity.resources.displayMetrics
        val decor = activity.window.decorView
        // A window that no frame has laid out yet (the splash moves on at once) is drawn at the
        // screen's size, as a device gives it.
        if (decor.width == 0) layOut(decor, View.MeasureSpec.EXACTLY, screen.widthPixels, screen.heightPixels)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            val view = dialog.window?.decorView ?: continue
            // AT_MOST lets the dialog wrap its content, at most the window's size, as a device
            // sizes it.
            if (view.width == 0) layOut(view, View.MeasureSpec.AT_MOST, decor.width, decor.height)
            // Example: a dimAmount of 0.6 gives alpha 153. With no attributes the alpha is 0 and
            // nothing is dimmed.
            canvas.drawColor(Color.argb((255 * (dialog.window?.attributes?.dimAmount ?: 0f)).toInt(), 0, 0, 0))
            canvas.save()
            // Centres the dialog: a 600 px dialog in a 720 px window starts at x = 60.
            canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun layOut(view: View, mode: Int, width: Int, height: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
