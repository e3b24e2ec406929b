/*
 * Animates the pager to the page in bannerIndexState; it suspends, so call it from a coroutine,
 * and it reads the index once per call.
 */
package com.selvarex.pr.ui.home

import androidx.compose.runtime.State
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal suspend fun animateToBanner(pagerState: PagerState, bannerIndexState: State<Int>) {
    pagerState.animateScrollToPage(bannerIndexState.value)
}
