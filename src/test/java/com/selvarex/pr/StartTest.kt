package com.selvarex.pr

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        AppStart.run { screens += it }

        assertEquals(listOf(AdActivity::class.java, MainActivity::class.java), screens.map { it.javaClass })
        assertTrue(screens[0].isFinishing)
        assertTrue("Pr视频剪辑" in texts(screens[1].window.decorView))
        assertTrue("用户政策声明" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    private fun texts(view: View): List<String> {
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
