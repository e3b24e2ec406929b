package com.selvarex.pr.ui.aepicker

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset

/**
 * Indicator for tabs: draws the selected-tab underline in light gray. It follows the pager
 * position, so it slides while pages are swiped as well as when one settles.
 */
@OptIn(ExperimentalPagerApi::class)
internal fun AePickerAePickerClosure3x1x1x1(pagerState: PagerState):
  @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    // pagerTabIndicatorOffset reads tabPositions by page index, so this list must line up
    // one-to-one with the pager's pages.
    TabRowDefaults.Indicator(Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
        color = Color.LightGray)
}
