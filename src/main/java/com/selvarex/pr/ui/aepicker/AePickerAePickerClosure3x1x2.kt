/*
 * Supplies the pager's page content: each page index gets a MediaPage, and every pick is reported
 * to the view model together with that page index.
 */
package com.selvarex.pr.ui.aepicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope

@OptIn(ExperimentalPagerApi::class)
internal fun AePickerAePickerClosure3x1x2(viewModel: AePickerViewModel):
  @Composable (PagerScope, Int) -> Unit = { _, page ->
    MediaPage(modifier = Modifier,
        page = page,
        viewModel = viewModel,
        onPicker = { index ->
          viewModel.updateLSOAexModule(
              page,
              index,
          )
        })
}
