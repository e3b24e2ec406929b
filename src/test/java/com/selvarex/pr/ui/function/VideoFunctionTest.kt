package com.selvarex.pr.ui.function

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.datastore.preferences.core.edit
import com.bridatix.sdk.util.FileUtil
import com.lansosdk.LanSongFilter.LanSongFilter
import com.lansosdk.LanSongFilter.LanSongIFAmaroFilter
import com.lansosdk.box.LSOLayer
import com.lansosdk.box.OnBridaTixSDKUserSelectedLayerListener
import com.lansosdk.videoeditor.LSOEditPlayer
import com.lansosdk.videoeditor.TestVideo
import com.selvarex.pr.AppStart
import com.selvarex.pr.Screens
import com.selvarex.pr.host.MediaFolderProvider
import com.selvarex.pr.tools.tommss
import com.velrinex.backend.tools.dataStore
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From home through the picker to the video function screen, each function applied to the picked
 * video, then exported and saved to the album. The media store lists the device's camera folder,
 * which is also where the album saves go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class VideoFunctionTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The camera folder is both what the media store lists and where exports are saved, so the
     * export appears beside the clip.
     */
    private val camera = File(FileUtil.shootPath)
    private lateinit var media: MediaFolderProvider
    private lateinit var screens: Screens

    /**
     * A fresh install: the app's settings store is one per process, and so outlives a test.
     */
    private fun clearData() {
        // The app's own edits run their changes on the main thread, so it keeps working meanwhile.
        val clearing = CoroutineScope(Dispatchers.IO).launch { app.dataStore.edit { it.clear() } }
        // Blocking the main thread instead would keep the edit from finishing. Each step advances
        // the main looper by 10 ms.
        while (clearing.isActive) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    @After
    fun end() {
        AppStart.end()
        // Clearing after the test as well keeps its settings from reaching later tests in this
        // process.
        clearData()
    }

    @Before
    fun device() {
        clearData()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
        // The folder is emptied before it is registered, so the picker sees only the files this
        // test adds.
        camera.deleteRecursively()
        media = MediaFolderProvider.register(camera)
    }

    /** Home, agree to the policy, tap the tile. */
    private fun openPicker(tile: String) {
        screens = Screens(AppStart.run())
        screens.click("同意")
        screens.click(tile)
    }

    /** Picks the one video in the camera folder, which the picker shows with its length. */
    private fun pickVideo(tile: String): File {
        // MediaFolderProvider.addVideo gives the duration that the media store reads; TestVideo the
        // track that the engine reads.
        media.addVideo("clip.mp4", 3000)
        // This has the same name as addVideo's file. 3,000,000 µs is the same 3000 ms the media
        // store reports, and the size is the same 1280 x 720.
        val video = TestVideo.create(camera, "clip.mp4", 1280, 720, 3_000_000L)
        openPicker(tile)
        // The picker shows the store's 3000 ms in the form tommss gives it.
        assertTrue(3000L.tommss() in screens.texts())
        screens.click("Video")
        return video
    }

    private fun player() = screens.view(LSOEditPlayer::class.java)

    /** The picked video's layer in the player's composition (the facade lists none). */
    private fun videoLayer(): LSOLayer {
        // This reads private fields, so renaming runner or concatLayers in the player breaks it.
        val runner = LSOEditPlayer::class.java.getDeclaredField("runner").apply { isAccessible = true }.get(player())
        val concat = runner.javaClass.getDeclaredField("concatLayers").apply { isAccessible = true }.get(runner)
        // The composition must hold exactly one layer, the picked video.
        return (concat as List<*>).single() as LSOLayer
    }

    /** 下一步: exports, saves to the album and shows that it did; 好哒 closes the dialog. */
    private fun exportToAlbum(video: File) {
        screens.click("下一步")
        assertTrue("已保存至相册..." in screens.texts())
        // Every file other than the clip is an export, and there must be exactly one.
        val saved = camera.listFiles()!!.filter { it.name != video.name }
        assertEquals(1, saved.size)
        // The saved content names the source's path, which ties the export to the picked video.
        assertTrue(saved[0].readText().contains("clip video ${video.absolutePath}"))
        screens.click("好哒")
        assertFalse("已保存至相册..." in screens.texts())
    }

    @Test
    fun filter() {
        val video = pickVideo("滤镜")
        screens.click("Amaro")
        val addedFilters = LSOLayer::class.java.getDeclaredField("addedFilters").apply { isAccessible = true }
        val node = (addedFilters.get(videoLayer()) as List<*>).single()!!
        val filter = node.javaClass.getDeclaredField("filter").apply { isAccessible = true }.get(node) as LanSongFilter
        assertTrue(filter is LanSongIFAmaroFilter)
        exportToAlbum(video)
    }

    @Test
    fun beauty() {
        val video = pickVideo("美颜")
        screens.slide(0.5f)
        // The slider's value reaches the layer unchanged and is shown with two decimals.
        assertEquals(0.5f, videoLayer().beautyLevel, 0f)
        assertTrue("0.50" in screens.texts())
        exportToAlbum(video)
    }

    @Test
    fun sticker() {
        val video = pickVideo("贴图")
        screens.click("Sticker")
        // A tap on the preview's centre selects the sticker over the video.
        var selected: LSOLayer? = null
        val player = player()
        player.setOnUserSelectedLayerListener(object : OnBridaTixSDKUserSelectedLayerListener {
            override fun onSelected(layer: LSOLayer) {
                selected = layer
            }

            override fun onCancel() {}
        })
        val x = player.width / 2f
        val y = player.height / 2f
        // A down and an up at the same point and time make a tap.
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        // This lets the selection reach the listener before it is read.
        screens.settle(200)
        val sticker = selected!!
        assertTrue(sticker.isBitmapLayer)
        assertEquals("sticker", sticker.tag)
        // The sticker lasts the whole 3 s clip.
        assertEquals(3_000_000L, sticker.displayDurationUs)
        exportToAlbum(video)
    }

    @Test
    fun adjust() {
        val video = pickVideo("调节")
        screens.click("对比度")
        screens.slide(1.5f)
        assertEquals(1.5f, videoLayer().contrastFilterPercent2X, 0f)
        // Only contrast moves; brightness stays at its neutral 1.
        assertEquals(1f, videoLayer().brightnessPercent2X, 0f)
        exportToAlbum(video)
    }

    @Test
    fun emptyFolderShowsAnEmptyPicker() {
        openPicker("滤镜")
        // The picker's grid is there, and holds no video.
        val grid = screens.nodes().single { SemanticsProperties.CollectionInfo in it.config }
        assertTrue(grid.children.isEmpty())
        assertTrue(screens.all("Video").isEmpty())
    }
}
