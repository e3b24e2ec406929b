/*
 * Holds composable lambdas in one object, so each is created once and every caller that passes it
 * as slot content gets the same instance.
 */
package com.selvarex.pr.ui.aeedit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object AeEditComposableSingletons {
  /**
   * The explicit white tint overrides the ambient content colour.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, "Back", tint = Color.White)
  }
  internal val cancelText: @Composable RowScope.() -> Unit = {
    Text("取消")
  }
  internal val discardText: @Composable RowScope.() -> Unit = {
    Text("放弃")
  }
}
