package com.selvarex.pr

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Uses the Compose screens of an activity, and the dialogs over it, as a user does: finds a node
 * by its text and runs its action, then lets the app work.
 */
class Screen(private val activity: Activity) {

    /**
     * The choreographer's settings are static, so this delay also holds for the tests that run
     * later in the JVM.
     */
    init {
        // A frame every 16 ms of the clock, so an endless animation (a progress spinner) can't keep
        // the main looper busy at one instant.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /** Every node on the screen, merged as a user sees them, the dialogs' last. */
    private fun nodes(): List<SemanticsNode> = semanticsNodes(activity)

    /**
     * EditableText is counted, so a text field is found by the value that it holds as well as by
     * its label.
     */
    private fun SemanticsNode.words(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .map(AnnotatedString::text) + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts on the screen. */
    fun texts(): List<String> = nodes().flatMap { it.words() }

    /** Clicks what shows this text (the last one, so a dialog's before the screen under it). */
    fun click(text: String) {
        // The as Nothing cast lets fail stand in the elvis; fail always throws.
        val node = nodes().lastOrNull { text in it.words() && SemanticsActions.OnClick in it.config }
            ?: fail("nothing to click shows \"$text\" in ${texts()}") as Nothing
        // A node with a null action is silently skipped, and the app is still idled.
        node.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Presses the system back button. */
    fun back() {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Ticks (or unticks) the checkbox (the last one, so the screen that comes in). */
    fun tick() {
        // Throws NoSuchElementException, without the screen's texts, if no checkbox is shown.
        val node = nodes().last { SemanticsProperties.ToggleableState in it.config }
        node.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Types into the field with this label, in place of what it holds. */
    fun type(label: String, value: String) {
        val node = nodes().lastOrNull { label in it.words() && SemanticsActions.SetText in it.config }
            ?: fail("no field \"$label\" in ${texts()}") as Nothing
        // SetText replaces the field's whole content.
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        idle()
    }

    /** Lets the app work (its clock and the threads it hands work to) until the condition holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // 200 rounds give 20 s of clock and at least 4 s of real time. The condition is checked
        // before each idle, not after the last one.
        repeat(200) {
            if (condition()) return
            idle()
            Thread.sleep(20)
        }
        fail("waited for $what; the screen shows ${texts()}, the last toast said ${ShadowToast.getTextOfLatestToast()}")
    }

    private fun idle() {
        // Compose hears of state written outside a composition through a watcher that it starts
        // once per process, on the first test's main looper; later tests in the sandbox tell it.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** The Compose root in a view tree, if it holds one. */
fun composeRoot(view: View): ViewRootForTest? {
    // Depth first; only the first Compose root found in a window is used.
    if (view is ViewRootForTest) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
    return null
}

/**
 * Every semantics node of the activity's window and of the dialogs shown over it, the dialogs'
 * last: merged as a user sees them, or each node apart.
 */
fun semanticsNodes(activity: Activity, merged: Boolean = true): List<SemanticsNode> {
    // The activity's window comes first, so the dialogs' nodes come last, in the order in which
    // they were shown.
    val windows = listOf(activity.window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
    val found = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        found += node
        node.children.forEach(::walk)
    }
    for (window in windows) {
        // A window with no Compose root adds no nodes.
        val owner = composeRoot(window)?.semanticsOwner ?: continue
        walk(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
    }
    return found
}
