package com.selvarex.pr

/**
 * Hands the activity's resume on to the one screen that listens; a new listener replaces the old.
 */
class ActivityListener {

    private var onResumeListener: (() -> Unit)? = null

    fun setOnResumeListener(listener: () -> Unit) {
        onResumeListener = listener
    }

    fun onResume() {
        // A resume that comes before any listener is set is dropped.
        onResumeListener?.invoke()
    }
}
