package com.selvarex.pr.ui.home

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.selvarex.pr.MainActions

/**
 * The home floating button, shown inside its AnimatedVisibility.
 */
@Composable
fun AnimatedVisibilityScope.FloatingActions(mainActions: MainActions, context: Context) {
    // This passes this AnimatedVisibilityScope on as the receiver of the built content.
    HomeFabContent(mainActions, context)(this)
}

/**
 * One banner page: the drawable at index.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PagerScope.PagerItem(drawables: List<Int>, index: Int) {
    // The index is passed through unchanged and is expected to be a valid position in drawables.
    BannerPage(drawables)(this, index)
}

/**
 * Scrolls the banner to the page the view model chose.
 */
@OptIn(ExperimentalPagerApi::class)
suspend fun bannerEffect(pagerState: PagerState, index: Int) {
    // This suspends until the animation ends; cancelling the calling coroutine stops the scroll
    // midway.
    pagerState.animateScrollToPage(index)
}

/**
 * What home shows once the permissions are granted.
 */
@Composable
fun PermissionContent(viewModel: HomeViewModel) {
    // HomeContent returns a composable lambda, which is invoked here at once with no arguments.
    HomeContent(viewModel)()
}
