/*
 * Draws one banner for a pager page: the page index picks a drawable resource id from the list
 * given at construction, and the image fills the width with 4 dp side padding, cropped to fit.
 */
package com.selvarex.pr.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope

@OptIn(ExperimentalPagerApi::class)
internal class BannerPage(
    private val bannerRes: List<Int>
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
        // List.get throws IndexOutOfBoundsException for a page outside bannerRes, so the pager's
        // page count must not exceed the list size.
        val image = painterResource(bannerRes.get(page))
        Image(
            painter = image, contentDescription = "Banner", modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}
