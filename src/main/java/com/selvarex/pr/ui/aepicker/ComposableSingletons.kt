/*
 * Holds three fixed composable lambdas (back icon, next-step label, delete icon) in one object, so
 * each is created once and the same instance is reused wherever it is passed.
 */
package com.selvarex.pr.ui.aepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletons {
  val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = "Back",
        tint = Color.White
      )

  }


  /**
   * The RowScope receiver matches the content slot of a Material Button, so this lambda can be
   * passed there directly.
   */
  val nextButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "下一步",
        color = Color.White
      )

  }


  val deleteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Delete,
        contentDescription = "Delete",
        tint = Color(0x77FF0000)
      )

  }

}
