/*
 * Click handler that opens the edit screen with the title, the index and the view model's picked
 * media as they are at click time.
 */
package com.selvarex.pr.ui.aepicker

import com.selvarex.pr.MainActions

internal class AePickerAePickerClosure3x1x3x2(
  private val mainActions: MainActions,
  private val title: String,
  private val index: Int,
  private val viewModel: AePickerViewModel,
) :
  () -> Unit {
  override fun invoke() {
    mainActions.aeEdit(title, index, viewModel.obtainPicked())
  }
}
