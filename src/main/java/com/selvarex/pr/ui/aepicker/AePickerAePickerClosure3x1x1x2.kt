/*
 * Builds the tab content for a pager-backed tab row, with one tab per title. A tab counts as
 * selected when its index equals the pager's current page. Tapping a tab animates the pager to
 * that page inside the given coroutine scope.
 */
package com.selvarex.pr.ui.aepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
internal fun AePickerAePickerClosure3x1x1x2(
  titles: List<String>,
  pagerState: PagerState,
  coroutine: CoroutineScope,
):
  @Composable () -> Unit = {
    titles.forEachIndexed { index, it ->
      val selected = index == pagerState.currentPage
      // Selection is recomputed from currentPage on every composition, so the highlight follows
      // swipes as well as taps.
      Tab(selected = selected, onClick = {
        coroutine.launch {
          // animateScrollToPage suspends, which is why it runs inside launch and not directly in
          // onClick.
          pagerState.animateScrollToPage(index)
        }
      }) {
        Text(modifier= Modifier.padding(vertical = 8.dp), text =  it, color = if (selected) Color.White else Color.Gray
        )
      }

    }
}
