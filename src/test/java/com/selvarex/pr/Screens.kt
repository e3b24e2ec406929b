package com.selvarex.pr

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Works the app's Compose screens as a user does, through what they expose to accessibility: finds
 * a control by its text or description (in the activity and the dialogs over it) and runs its
 * action, then lets the app run.
 */
class Screens(private val activity: Activity) {

    /** Lets the app run for ms of its clock. */
    fun settle(ms: Long = 2000) {
        // Whole rounds of 100 ms: 250 gives 200 ms, and anything under 100 runs nothing.
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(2)
        }
    }

    /** Every control on screen, each with the texts and descriptions of what it holds. */
    fun nodes(): List<SemanticsNode> = semanticsNodes(activity)

    /**
     * Unlike Screen, a field's typed text is not counted here.
     */
    fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(): List<String> = nodes().flatMap(::labels)

    fun all(label: String): List<SemanticsNode> = nodes().filter { label in labels(it) }

    /** Taps the first control labelled label. */
    fun click(label: String) {
        // The first match is taken, so the screen's control wins over a dialog's. Throws
        // NoSuchElementException if none matches.
        val node = all(label).first { SemanticsActions.OnClick in it.config }
        // A clickable node without an action fails here.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Moves the slider on screen to value. */
    fun slide(value: Float) {
        // Only the first slider can be reached.
        val node = nodes().first { SemanticsActions.SetProgress in it.config }
        node.config[SemanticsActions.SetProgress].action!!.invoke(value)
        settle()
    }

    /**
     * Finds the first view of that type depth-first, and fails if there is none.
     */
    fun <T : View> view(type: Class<T>): T = requireNotNull(find(activity.window.decorView, type))

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }
}
