/*
 * Checks the launch path and the policy dialog over home. AppStart.run reports the activities it
 * reaches, and the test asserts their order and what their windows show. Texts are read from each
 * window's Compose semantics tree, so only what the composition exposes counts. The second test
 * also draws the dialog and measures how well each of its texts stands out.
 */
package com.selvarex.pr

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val backend = BackendServerRule()

    @After
    fun end() = AppStart.end()

    @Test
    fun launcherGoesThroughTheSplashToHomeWithThePolicyDialogOverIt() {
        val screens = mutableListOf<Activity>()
        // AppStart.run hands each activity it reaches to the lambda, so screens keeps them in the
        // order reached.
        AppStart.run { screens += it }

        assertEquals(listOf(AdActivity::class.java, MainActivity::class.java), screens.map { it.javaClass })
        assertTrue(screens[0].isFinishing)
        assertTrue("Pr视频剪辑" in texts(screens[1].window.decorView))
        // The policy dialog has its own window, so its texts come from the latest dialog's decor
        // view and not from home's.
        assertTrue("用户政策声明" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // An ad that loads after the splash has moved on opens no second home.
        (screens[0] as AdActivity).onSplashAdLoad(null)
        // nextStartedActivity takes the next queued start; null means the late ad callback queued
        // none.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePolicyDialogsTitleAndButtonsReadOnItsSurface() {
        val home = AppStart.run()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val shot = Bitmap.createBitmap(dialog.width, dialog.height, Bitmap.Config.ARGB_8888)
        dialog.draw(Canvas(shot))
        for (text in listOf("用户政策声明", "不同意", "同意")) {
            // The dialog's nodes come last; their bounds are in the dialog's window.
            val bounds = semanticsNodes(home).last { text in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }.boundsInRoot
            // A box with no width or height gives no pixels, and both maxBy calls below then throw
            // NoSuchElementException.
            val pixels = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
                (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> shot.getPixel(x, y) }
            }
            // The background is the commonest colour of the text's box; the text is what stands out most.
            val background = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
            val label = pixels.maxBy { abs(luminance(it) - luminance(background)) }
            // This is the ratio (lighter + 0.05) / (darker + 0.05) between relative luminances
            // from 0 to 1. Black on white gives 1.05 / 0.05 = 21. Grey of luminance 0.18 on white
            // gives 1.05 / 0.23 ≈ 4.57, just above the 4.5 floor.
            val contrast = (max(luminance(label), luminance(background)) + 0.05) / (min(luminance(label), luminance(background)) + 0.05)
            assertTrue("$text: contrast $contrast", contrast >= 4.5)
        }
    }

    private fun luminance(color: Int) = Color.valueOf(color).luminance().toDouble()

    private fun texts(view: View): List<String> {
        // A view with no Compose root under it yields no texts, so an assertion that looks for one
        // fails.
        val root = composeRoot(view) ?: return emptyList()
        val found = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { found += it.text }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return found
    }
}
