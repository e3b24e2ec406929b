package com.selvarex.pr

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.selvarex.pr.host.MediaFolderProvider
import com.selvarex.pr.oss.TemplateBucket
import com.selvarex.pr.osshost.OssFolderServer
import com.velrinex.backend.tools.dataStore
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.cancellation.CancellationException
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection

/**
 * The template path as a person takes it, from home's 卡点模板 tile, with the templates' bucket
 * served from a folder on this machine and a media store of one video and one picture.
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class TemplatePathTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own bucket folder and
     * server.
     */
    private val bucket = Files.createTempDirectory("bucket").toFile()
    /**
     * The bucket is filled before it is served.
     */
    private val server = OssFolderServer("pr-ae-models", TemplateBucket.fill(bucket), 0)
    private lateinit var activity: Activity
    private lateinit var recomposers: WindowRecomposerFactory

    @Before
    fun start() {
        // The spinners' endless animation would keep the looper from going idle: stop such
        // animations, as Compose's own test harness does.
        recomposers = WindowRecomposerPolicy.getAndSetFactory {
            it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
                    throw CancellationException("no endless animations in tests")
            })
        }
        // Called after the policy is set and before any activity is built, so the first
        // composition runs.
        AppStart.wakeCompose()
        // Set before any activity reads it; it is cleared in stop().
        System.setProperty("oss.endpoint", server.endpoint)
        val media = MediaFolderProvider.register(Files.createTempDirectory("media").toFile())
        media.addVideo("clip.mp4", 3000)
        media.addPicture("photo.png", 64, 64)
        val app = RuntimeEnvironment.getApplication()
        // The settings store lives as long as the process: each test starts on a fresh install.
        runBlocking { app.dataStore.edit { it.clear() } }
        // Granted up front, so the picker reads the media store without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    private fun openTemplates() {
        // Opens home directly, skipping the splash and the policy dialog's flow that AppStart
        // follows.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { "卡点模板" in texts() }
        click("卡点模板")
    }

    @After
    fun stop() {
        WindowRecomposerPolicy.setFactory(recomposers)
        server.stop()
        System.clearProperty("oss.endpoint")
    }

    @Test
    fun listShowsTheIndexModelsAsTabsAndTheFirstModelsTemplates() {
        openTemplates()
        waitFor { "热门" in texts() }
        // Every model of the index shows as a tab.
        assertTrue(texts().containsAll(TemplateBucket.models))
        // Texts are read unmerged, so each template's button counts once.
        assertEquals(2, texts().count { it == "制作同款" })
    }

    @Test
    fun aMissingIndexKeepsTheListLoadingWithoutACrash() {
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // The old handler is put back in finally, so a failure here leaves later tests unchanged.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // The index is removed before the list first asks for it.
            File(bucket, "ae_data.json").delete()
            openTemplates()
            // 20 idles give 1 s of clock for a crash to surface.
            repeat(20) { idle() }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertTrue(TemplateBucket.models.none { it in texts() })
        // The list still shows a progress indicator.
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
    }

    @Test
    fun aTemplateOpensItsPreviewPlayingThroughAPresignedUrl() {
        openPreview()
        val uri = playerView()!!.player!!.currentMediaItem!!.localConfiguration!!.uri
        assertEquals("/pr-ae-models/templates/t0/preview.mp4", uri.path)
        // A Signature parameter marks the URL as presigned.
        assertTrue(uri.getQueryParameter("Signature") != null)
        // The URL is fetched for real from the folder server.
        assertEquals("video templates/t0/preview.mp4", URL(uri.toString()).readText())
    }

    @Test
    fun thePickerFillsEverySlotAndAppliesOnlyWhenAllAreFilled() {
        openPicker()
        // No clip is picked yet, so the button is disabled and the click is skipped.
        click("应用模版")
        // "00:03" is the 3000 ms clip's duration label.
        click("00:03")
        click("应用模版")
        // One pick is not enough: the picker still asks for two.
        assertTrue("选择2段素材" in texts())
        click("00:03")
        click("应用模版")
        // The editor opens only once both slots are filled.
        waitFor { "导出" in texts() }
    }

    @Test
    fun theEditorExportsThePickedMediaIntoDcimAndScansIt() {
        openEditor()
        waitFor { "00:04" in texts() && "导出" in texts() }
        click("导出")
        waitFor { "处理成功..." in texts() }
        // single() fails unless exactly one file lands in DCIM.
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles()!!.single()
        assertEquals("video clip.mp4", saved.readText())
        assertEquals(listOf(saved.absolutePath), ShadowMediaScannerConnection.getSavedPaths().toList())
    }

    @Test
    fun leavingTheEditorAsksFirst() {
        openEditor()
        waitFor { "00:04" in texts() }
        // "Back" is the back button's content description.
        click("Back")
        waitFor { "放弃你的视频制作吗？" in texts() }
        click("确定")
        // The editor and its question are both gone.
        waitFor { texts().none { it == "导出" || it == "放弃你的视频制作吗？" } }
    }

    private fun openPreview() {
        openTemplates()
        waitFor { "制作同款" in texts() }
        click("制作同款")
        // The list showed two buttons; the preview shows one, and only once the list is no longer
        // on screen.
        waitFor { playerView() != null && texts().count { it == "制作同款" } == 1 }
    }

    private fun openPicker() {
        openPreview()
        // In the preview, 制作同款 opens the picker.
        click("制作同款")
        waitFor { "选择2段素材" in texts() && "00:03" in texts() }
    }

    private fun openEditor() {
        openPicker()
        click("00:03")
        // click takes the first match both times, so the same clip fills both slots.
        click("00:03")
        click("应用模版")
    }

    private fun playerView(): StyledPlayerView? {
        fun find(view: View): StyledPlayerView? = view as? StyledPlayerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Real time, not rounds: the app's background work (a first query loads SQLite) takes its time.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (condition()) return
            idle()
        }
        throw AssertionError("not reached; the screen shows ${texts()}")
    }

    private fun idle() {
        // As Compose's test harness does: state written off the main thread reaches the screens,
        // and the screen is measured and laid out (a lazy grid composes its items only then; when
        // this class ran first in a JVM, the picker's grid was at times left unmeasured).
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The guard covers calls made before any activity has been built.
        if (::activity.isInitialized) composeRoot(activity.window.decorView)?.measureAndLayoutForTest()
        Thread.sleep(10)
    }

    private fun texts(): List<String> =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Clicks the first enabled clickable node that holds the text (or the description), as a
     * finger would: a disabled one takes no click.
     */
    private fun click(text: String) {
        // Throws NoSuchElementException if nothing clickable holds the text.
        val node = nodes(merged = true).first { node ->
            val labels = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            text in labels && node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // A disabled node takes no click, but the app is still idled, as after a tap on a disabled
        // control.
        if (node.config.getOrNull(SemanticsProperties.Disabled) == null) {
            node.config[SemanticsActions.OnClick].action!!.invoke()
        }
        idle()
    }

    /** Every semantics node of the activity's window and of the dialogs over it. */
    private fun nodes(merged: Boolean = false): List<SemanticsNode> = semanticsNodes(activity, merged)
}
