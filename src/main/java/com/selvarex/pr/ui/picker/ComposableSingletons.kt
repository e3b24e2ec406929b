/*
 * Keeps one reusable composable lambda that draws a NormalAppBar with a fixed title.
 */
package com.selvarex.pr.ui.picker

import androidx.compose.runtime.Composable
import com.selvarex.pr.widget.NormalAppBar

internal object ComposableSingletons {
  internal val lambda_1: @Composable () -> Unit = {
    NormalAppBar("视频")
  }
}
