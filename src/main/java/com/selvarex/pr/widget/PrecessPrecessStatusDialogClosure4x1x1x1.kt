/*
 * Wraps a dismiss callback as a no-argument function that calls it.
 */
package com.selvarex.pr.widget

internal class PrecessPrecessStatusDialogClosure4x1x1x1(private val onDismiss: () -> Unit) :
    (() -> Unit) {
    override fun invoke() {
            onDismiss()
    }
}
