/*
 * Launches an animated pager scroll to a fixed page each time it is invoked.
 */
package com.selvarex.pr.ui.function

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the sticker pager to the page at [index].
@OptIn(ExperimentalPagerApi::class)
internal class VideoFunctionStickerControlClosure1x2x1x1(
    private val coroutine: CoroutineScope,
    private val pagerState: PagerState,
    private val index:Int
) : Function0<Unit> {
    override fun invoke() {
        // Launching is needed because animateScrollToPage suspends and invoke cannot.
        coroutine.launch {
            pagerState.animateScrollToPage(index)
        }
    }

}
