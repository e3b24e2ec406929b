/*
 * Renders a tabbed, paged browser of template groups collected from the view model's temps flow.
 * AeTemps shows a spinner until the flow delivers a non-empty list. It then shows a back button
 * and a scrollable tab row above a horizontal pager with one page per group, and both are driven
 * by one shared pager state. TempsPage lays one group's models out in two interleaved columns that
 * scroll together, and StuckTempItem draws each model as a clickable cropped thumbnail with
 * overlay labels. Picking an item calls the aePreview action with the group name and the model's
 * index in that group.
 */
package com.selvarex.pr.ui.aetemps

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.selvarex.pr.LocalMainActions
import com.selvarex.pr.R
import com.selvarex.pr.oss.StuckModel
import com.selvarex.pr.oss.StuckTemple

@OptIn(ExperimentalPagerApi::class)
@Composable
fun AeTemps(viewModel: AeTempsViewModel) {
    val actions = LocalMainActions.current
    // Starts from an empty list, so the spinner branch shows until the flow emits; the State
    // object itself is also kept and handed to the tab and page builders below.
    val tempsState = viewModel.temps.collectAsState(initial = listOf())
    val temps by tempsState
    // Shared by the tab row's selected index and the pager, so the selected tab follows the
    // current page; the page count comes from temps.size.
    val pagerState = rememberPagerState()
    // Scope tied to this composition and passed to the tab builder, so coroutines launched through
    // it are cancelled when this screen leaves composition.
    val scope = rememberCoroutineScope()
    Scaffold(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list, whether the initial value or an emitted one, shows only the centered
            // spinner, with no back button or tabs.
            if (temps.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = actions.upPress) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                    ScrollableTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = com.selvarex.pr.theme.backgroundColor,
                        indicator = AeTempsAeTempsClosure1x1x2x1(pagerState),
                        tabs = AeTempsAeTempsClosure1x1x2x2(tempsState, pagerState, scope)
                    )
                }
                HorizontalPager(
                    count = temps.size, state = pagerState,
                    content = AeTempsAeTempsClosure1x1x3(viewModel, tempsState)
                )
            }
        }
    }
}

@Composable
fun TempsPage(modifier: Modifier, temps: StuckModel, viewModel: AeTempsViewModel) {
    val models = temps.models
    val actions = LocalMainActions.current
    val state = rememberScrollState()
    // Scroll sits on the Row, so both columns scroll together as one block rather than
    // independently.
    Row(
        modifier = modifier.verticalScroll(state),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Left column takes even indices and the right column odd ones; with 5 models the left
            // shows 0, 2, 4 and the right 1, 3.
            for (index in models.indices step 2) {
                val model = models[index]
                // The aspectRatio modifier takes width over height, so a model ratio of 1.0
                // becomes 0.5625 and the tile is about 1.78 times as tall as the column is wide.
                val ratio = model.aspectRatio * (9f / 16f)
                StuckTempItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio),
                    data = viewModel.obtainThumbnail(model.thumbnail),
                    model = model
                ) {
                    // index is the position in the whole models list, not within this column, so
                    // the preview receives the same item that was tapped.
                    actions.aePreview(temps.name, index)
                }
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Starts at 1; with zero or one model this loop runs no times and the right column
            // stays empty, yet it still takes half the width through its weight.
            for (index in 1 until models.size step 2) {
                val model = models[index]
                val ratio = model.aspectRatio * (9f / 16f)
                StuckTempItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio),
                    data = viewModel.obtainThumbnail(model.thumbnail),
                    model = model
                ) {
                    actions.aePreview(temps.name, index)
                }
            }
        }
    }
}

@Composable
fun StuckTempItem(
    modifier: Modifier, data: String, model: StuckTemple, onPick: () -> Unit
) {
    val context = LocalContext.current
    // Padding comes first and leaves a 2 dp gap between neighbouring tiles; clip precedes
    // clickable, so the click ripple is clipped to the rounded shape.
    Box(
        modifier = modifier
            .padding(2.dp)
            .clip(RoundedCornerShape(2.dp))
            .clickable { onPick() }, contentAlignment = Alignment.TopStart
    ) {
        // memoryCacheKey uses the raw thumbnail value while data uses the string returned by
        // obtainThumbnail, so items with the same thumbnail share one memory cache entry.
        val request = ImageRequest
            .Builder(context)
            .data(data)
            .memoryCacheKey(model.thumbnail)
            .build()
        val painter = rememberImagePainter(request = request)
        Image(
            painter = painter, contentDescription = "Thumbnail",
            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop
        )
        // Top-start badge: padding before background leaves an 8 dp outer margin, and padding
        // after it forms the inner spacing inside the tinted pill.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .background(Color(0x55888888), RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = model.hotText, fontSize = 8.sp, color = Color.White)
            Icon(
                painter = painterResource(id = R.drawable.ic_stuck_fire),
                contentDescription = "Stuck",
                modifier = Modifier.padding(start = 4.dp),
                tint = Color(0xFFFE216E)
            )
        }
        // Aligned to the bottom center over the image; Box draws later children on top, so both
        // labels sit above the thumbnail.
        Text(
            text = "制作同款",
            modifier = Modifier
                .padding(bottom = 8.dp)
                .align(Alignment.BottomCenter)
                .background(Color(0x55888888), RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = Color.White,
            fontSize = 8.sp
        )
    }
}
