/*
 * Holds a shared composable lambda that draws a NormalAppBar with an empty title.
 */
package com.selvarex.pr.ui.aepreview

import androidx.compose.runtime.Composable
import com.selvarex.pr.widget.NormalAppBar

object ComposableSingletonsAePreview {
    internal val lambda1: @Composable () -> Unit = {
        NormalAppBar("")
    }
}
