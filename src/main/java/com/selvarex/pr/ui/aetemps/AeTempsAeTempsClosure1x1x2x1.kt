/*
 * Builds the indicator slot for a TabRow. Given the tab positions, it draws the standard tab
 * indicator, and pagerTabIndicatorOffset moves it with the pager's scroll position so it tracks
 * page swipes. It uses the same accent colour as the selected tab's label.
 */
package com.selvarex.pr.ui.aetemps

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset

@OptIn(ExperimentalPagerApi::class)
fun AeTempsAeTempsClosure1x1x2x1(
    pagerState: PagerState
): @Composable (List<TabPosition>) -> Unit = { tabList ->
    /**
     * tab下面小红线
     */
    TabRowDefaults.Indicator(
        modifier = Modifier.pagerTabIndicatorOffset(
            pagerState,
            tabList
        ),
        color = Color(0XFFFE216E)
    )
}
