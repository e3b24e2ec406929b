/*
 * Exercises the camera screen reached from home: recording segments with beauty, filter, effects
 * and music; deleting segments; taking a photo; and the preview and save steps that follow. Each
 * test starts from the setup in freshInstallWithTheCameraAndMicrophoneGranted, and
 * openCameraFromHome then clicks home's Compose node described "Camera" and builds the activity it
 * launched. Time moves only through idle, which advances the main looper's clock; record and swipe
 * are built on it, so segment lengths come out in exact milliseconds. A recording is a text file
 * named by the "videoPath" extra, with a line for each segment, and the tests read it to check
 * durations and settings. waitFor and awaitMediaLoads cover work that finishes off the main
 * looper.
 */
package com.bridatix.sdk.shoot

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.media.MediaFormat
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import com.bridatix.sdk.R
import com.bridatix.sdk.jianying.SelectorAudioResActivity
import com.bridatix.sdk.util.FileUtil
import com.google.android.material.tabs.TabLayout
import com.lansosdk.videoeditor.oldVersion.TextureRenderView2
import com.selvarex.pr.AppStart
import com.selvarex.pr.composeRoot
import com.selvarex.pr.host.FreshInstall
import com.selvarex.pr.host.MediaFolderProvider
import com.warkiz.widget.IndicatorSeekBar
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/**
 * The camera, opened from home's camera button (through the VIP and trial gate, on a fresh
 * install). The host's clock moves only as a test lets it, frames included, and the host repeats
 * an endless animator only once, so the shoot button's recording pulse lasts 2 s: each segment
 * here is shorter, as a tap during the pulse is what ends one.
 */
@RunWith(RobolectricTestRunner::class)
class ShootVideoActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun freshInstallWithTheCameraAndMicrophoneGranted() {
        FreshInstall.dataStores()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // With the Choreographer paused, frame callbacks run only as idle moves the looper clock.
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun recordsSegmentsWithBeautyAndAFilterDeletesOneAndTheNextStepSavesTheRecordingToTheAlbum() {
        val camera = openCameraFromHome()
        camera.view<View>(R.id.shoot_video_beauty_ll).performClick()
        // Progress 60 appears as "beauty 60.0" in each segment line below.
        latestPopup().findViewById<IndicatorSeekBar>(R.id.beauty_popup_seek_bar)!!.setProgress(60f)
        camera.view<View>(R.id.shoot_video_filter_ll).performClick()
        // Filter item 1 appears as LanSongIFAmaroFilter in each segment line.
        tapItem(latestPopup().findViewById(R.id.filter_list)!!, 1)

        record(camera, 1500)
        record(camera, 1000)
        // The delete removes the last segment, the 1000 ms one, so the 1500 ms and 1800 ms
        // segments remain.
        camera.view<View>(R.id.shoot_delete_recorder_video).performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.jianying_confirm))
        record(camera, 1800)
        camera.view<View>(R.id.shoot_complete_recorder_video).performClick()
        // Lets the complete button start the preview before the intent is read.
        idle(100)

        // The preview loops the recording: the first and the third segment, as the camera was set.
        val intent = shadowOf(camera).nextStartedActivity
        assertEquals(PreviewShootVideoActivity::class.java.name, intent.component!!.className)
        val recording = File(intent.getStringExtra("videoPath")!!)
        val segments = recording.readLines()
        assertEquals(2, segments.size)
        // Segments are written in microseconds: 1500 ms becomes 1500000 us.
        assertTrue(segments[0], segments[0].contains(": 1500000 us") && segments[1].contains(": 1800000 us"))
        assertTrue(segments.all { it.contains("beauty 60.0") && it.contains("filter LanSongIFAmaroFilter") })

        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer created from here on is collected, so the preview's single player can
        // be checked.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // A duration of 3300 ms, the 1500 + 1800 ms of the two segments, with no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.path), ShadowMediaPlayer.MediaInfo(3300, 0))
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(recording.path),
            MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 720, 1280), ByteArray(16))
        val preview = Robolectric.buildActivity(PreviewShootVideoActivity::class.java, intent).setup().get()
        val surface = preview.view<TextureRenderView2>(R.id.surface_preview)
        // There is no real surface, so the texture listener is called by hand to let the preview
        // start its player.
        surface.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), surface.width, surface.height)
        idle(100)
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity == preview })
        // single() throws unless exactly one player was created.
        assertTrue(players.single().isPlaying && players.single().isLooping)

        // 下一步 saves the recording where the code saves to the album, then the preview closes.
        preview.view<View>(R.id.next_btn).performClick()
        val saved = File(FileUtil.shootPath, recording.name)
        // The toast must match exactly, leading spaces and full-width punctuation included.
        waitFor { ShadowToast.getTextOfLatestToast() == "  保存成功！" }
        assertEquals(recording.readText(), saved.readText())
        // The preview closes only after a further second of looper time.
        idle(1000)
        assertTrue(preview.isFinishing)
        assertEquals(2001, shadowOf(preview).resultCode)
    }

    @Test
    fun thePhotoTabTakesAPictureOfThePreviewAndThePicturePreviewShowsIt() {
        val camera = openCameraFromHome()
        show(camera)
        val tabs = camera.view<View>(R.id.shoot_video_view_tab)
        // A swipe of 3000 px to the left from the tabs' centre switches to the photo tab, where
        // the time progress is hidden.
        swipe(tabs, tabs.width / 2f, tabs.height / 2f, -3000f)
        idle(400)
        assertEquals(View.GONE, camera.view<View>(R.id.shoot_video_time_progress).visibility)

        val button = camera.view<View>(R.id.shoot_startShoot_view)
        swipe(button, button.width / 2f, button.height / 2f, 0f)
        // Polls until the picture preview has been started.
        waitFor { shadowOf(camera).peekNextStartedActivity() != null }

        val intent = shadowOf(camera).nextStartedActivity
        assertEquals(PreviewPictureActivity::class.java.name, intent.component!!.className)
        val picture = File(intent.getStringExtra("path")!!)
        // The picture is written straight into FileUtil.shootPath.
        assertEquals(File(FileUtil.shootPath), picture.parentFile)
        val preview = Robolectric.buildActivity(PreviewPictureActivity::class.java, intent).setup().get()
        val shown = (preview.view<ImageView>(R.id.preview_picture_image_view).drawable as BitmapDrawable).bitmap
        val feed = camera.view<View>(R.id.shoot_video_camera)
        // The shown bitmap has the camera view's size, compared as a width and height pair.
        assertEquals(feed.width to feed.height, shown.width to shown.height)
    }

    @Test
    fun finishingIsRefusedOnceTheOnlySegmentIsDeleted() {
        val camera = openCameraFromHome()
        val complete = camera.view<View>(R.id.shoot_complete_recorder_video)
        val delete = camera.view<View>(R.id.shoot_delete_recorder_video)
        // Before any segment exists, the complete button is hidden.
        assertEquals(View.INVISIBLE, complete.visibility)

        record(camera, 1000)
        assertEquals(View.VISIBLE, complete.visibility)
        delete.performClick()
        val ask = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(ask).contains(app.getString(R.string.delete_alert)))
        // Cancel keeps the segment, so complete stays visible.
        click(ask, app.getString(R.string.jianying_cancel))
        assertEquals(View.VISIBLE, complete.visibility)

        delete.performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.jianying_confirm))
        // Confirm removes the only segment: complete and delete are hidden and music selection is
        // offered again.
        assertEquals(View.INVISIBLE, complete.visibility)
        assertEquals(View.INVISIBLE, delete.visibility)
        assertEquals(View.VISIBLE, camera.view<View>(R.id.shoot_video_select_music_ll).visibility)
        // nextStartedActivity is null, so completing started nothing.
        assertNull(shadowOf(camera).nextStartedActivity)
        assertFalse(camera.isFinishing)
    }

    @Test
    fun effectsPutABundledForegroundAndBackgroundVideoBehindTheGreenScreen() {
        val camera = openCameraFromHome()
        camera.view<View>(R.id.shoot_video_special_ll).performClick()
        val effects = latestPopup()
        tapItem(effects.findViewById(R.id.special_list)!!, 1, R.id.special_img)
        // background_mv_tv switches the list to backgrounds, so the same position 1 then picks the
        // background video.
        effects.findViewById<View>(R.id.background_mv_tv)!!.performClick()
        tapItem(effects.findViewById(R.id.special_list)!!, 1, R.id.special_img)

        record(camera, 1000)
        camera.view<View>(R.id.shoot_complete_recorder_video).performClick()
        idle(100)
        val recording = File(shadowOf(camera).nextStartedActivity.getStringExtra("videoPath")!!).readText()
        // The recording names the foreground picture and the background video by their file names.
        assertTrue(recording, Regex("foreground \\S+/fg_1.png, background \\S+/bg_mv_figure.mp4,").containsMatchIn(recording))
    }

    @Test
    fun musicPickedFromTheDeviceIsRecordedWithTheVideo() {
        val song = MediaFolderProvider.register(tmp.newFolder("Music")).addAudio("song.mp3", 3000)
        val camera = openCameraFromHome()
        camera.view<View>(R.id.shoot_video_select_music_ll).performClick()
        // The request is popped here so the same intent can be answered below.
        val pick = shadowOf(camera).nextStartedActivityForResult
        assertEquals(SelectorAudioResActivity::class.java.name, pick.intent.component!!.className)

        // The device's music is under 本地音乐, in its local list.
        val selector = Robolectric.buildActivity(SelectorAudioResActivity::class.java, pick.intent).setup().get()
        // Waits for the device's media to be loaded before the local list is opened.
        awaitMediaLoads()
        selector.view<TabLayout>(R.id.selector_music_tab).getTabAt(1)!!.select()
        selector.view<View>(R.id.selector_local_music_ll).performClick()
        idle(50)
        val item = selector.view<RecyclerView>(R.id.selector_rv_audio).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("song.mp3", item.findViewById<TextView>(R.id.selector_audio_name)!!.text.toString())
        item.findViewById<View>(R.id.selector_tv_confirm)!!.performClick()
        assertTrue(selector.isFinishing)
        // Unlike the editor tests, this passes back the selector's result intent as well as its
        // code.
        shadowOf(camera).receiveResult(pick.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        assertEquals(" 设置音乐成功。", ShadowToast.getTextOfLatestToast())

        record(camera, 1000)
        camera.view<View>(R.id.shoot_complete_recorder_video).performClick()
        idle(100)
        val recording = File(shadowOf(camera).nextStartedActivity.getStringExtra("videoPath")!!)
        // The recording line names the device file by its path and marks it as looping.
        assertTrue(recording.readText(), recording.readText().contains("music ${song.path} (looping)"))
    }

    /** Home's camera button, through the VIP and trial gate as the app has it on a fresh install. */
    private fun openCameraFromHome(): ShootVideoActivity {
        val home = AppStart.run()
        clickDescribed(home, "Camera")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShootVideoActivity::class.java.name, intent.component!!.className)
        val camera = Robolectric.buildActivity(ShootVideoActivity::class.java, intent).setup().get()
        // Lets the camera finish starting before the test touches it.
        idle(100)
        return camera
    }

    /** A tap on the shoot button starts a segment, time passes, another tap ends it. */
    private fun record(camera: Activity, millis: Long) {
        show(camera)
        val button = camera.view<View>(R.id.shoot_startShoot_view)
        // The first tap's swipe already idles 20 ms, so idle(millis - 20) brings the time between
        // the taps to exactly millis: for 1500, 20 + 1480 = 1500.
        swipe(button, button.width / 2f, button.height / 2f, 0f)
        idle(millis - 20)
        swipe(button, button.width / 2f, button.height / 2f, 0f)
        // 600 ms more lets the segment finish before the next step.
        idle(600)
    }

    /** The screen is drawn, as the views that build their parts when first drawn need. */
    private fun show(activity: Activity) {
        val decor = activity.window.decorView
        // createBitmap throws for a zero size, so the window must already be laid out, as setup()
        // does.
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
    }

    /** A finger down at (x, y), moved by dx and lifted at once: a tap when dx is 0. */
    private fun swipe(view: View, x: Float, y: Float, dx: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The MOVE is sent only for a nonzero dx; UP is always at x + dx, so a dx of 0 gives a
        // tap.
        if (dx != 0f) view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x + dx, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x + dx, y, 0))
        idle(20)
    }

    private fun idle(millis: Long) {
        // idleFor advances the main looper's clock by millis and runs each task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Lets the main looper and the app's own threads run until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 200 tries of 20 ms looper time and a 10 ms sleep, about 4 s of looper time and 2 s
        // of real time, before a last check that fails without a message.
        repeat(200) {
            if (condition()) return
            idle(20)
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /** The media store is read on AsyncTask's serial executor: a task queued behind the reads runs after them. */
    private fun awaitMediaLoads() {
        val done = CountDownLatch(1)
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so the latch counts down only
        // after the reads queued before it; the wait gives up after 10 s.
        AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // Lets the results the reads posted to the main looper be handled.
        idle(20)
    }

    private fun latestPopup(): View {
        idle(50)
        // The latest popup is taken from the application's shadow, so it must be the one the last
        // click opened.
        return shadowOf(app).latestPopupWindow.contentView
    }

    private fun tapItem(list: RecyclerView, position: Int, target: Int = View.NO_ID) {
        idle(50)
        // The !! fails when the position has no laid-out holder.
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (target == View.NO_ID) item else item.findViewById(target)!!).performClick()
        idle(20)
    }

    /**
     * Collects the texts of every TextView under the view depth-first, Button and EditText
     * included as TextView subclasses.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun click(root: View, text: String) {
        fun find(view: View): View? {
            if (view is TextView && view.text.toString() == text) return view
            // Depth-first, the first TextView whose text matches exactly is returned.
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        // The !! fails when no view shows the text.
        find(root)!!.performClick()
        idle(20)
    }

    private fun clickDescribed(activity: Activity, description: String) {
        val root = composeRoot(activity.window.decorView)!!
        fun find(node: SemanticsNode): SemanticsNode? {
            // Matches when any one of the node's content descriptions equals the text exactly; a
            // node with none gives an empty list.
            if (description in node.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty()) return node
            node.children.forEach { child -> find(child)?.let { return it } }
            return null
        }
        // The unmerged tree is searched, so the description may sit on a child that has no click
        // action of its own.
        var node = find(root.semanticsOwner.unmergedRootSemanticsNode)
        // Climbs to the nearest ancestor that has an OnClick action, and ends with null when there
        // is none, which fails below.
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle(20)
    }

    /**
     * Throws when the activity has no view with that id.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
}
