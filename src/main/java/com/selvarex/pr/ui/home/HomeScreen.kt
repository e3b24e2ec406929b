/*
 * Builds a Jetpack Compose home screen: a title bar, a three-page banner pager whose page follows
 * HomeViewModel.bannerFlow, and a permission-gated body. It also provides reusable sections for
 * tool tiles, a template heading and a two-column grid of hot templates. Every click goes through
 * the actions object read from localMainActions, so navigation is handled outside these functions.
 * HomeViewModel state arrives as flows read with collectAsState, and each new emission recomposes
 * the function that reads it.
 */
package com.selvarex.pr.ui.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FaceRetouchingNatural
import androidx.compose.material.icons.outlined.FilterCenterFocus
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material.icons.outlined.LocalMovies
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.material.icons.outlined.PictureInPicture
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.bridatix.sdk.jianying.SelectorResActivity
import com.selvarex.pr.R
import com.selvarex.pr.localMainActions
import com.selvarex.pr.ui.aetemps.StuckTempItem
import com.selvarex.pr.ui.dialog.PolicyDialog
import com.selvarex.pr.ui.permission.PermissionRequest

/**
 * Top-level screen. The banner pager and PermissionRequest are placed inside one vertically
 * scrolling Column, so the whole page scrolls as a unit. PolicyDialog is composed after the
 * Scaffold, at the same level.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HomeScreen(viewModel: HomeViewModel)
{
    // Reads the actions from the nearest provider of localMainActions; composing this screen
    // without one yields whatever default that local defines.
    val actions = localMainActions.current
    // The context is passed to FloatingActions together with the actions, so the floating buttons
    // can work with it.
    val context = LocalContext.current

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // CenterStart alignment inside the full-width Box puts the two title lines on the
                // left. The IconButton below shares the same Box and is pinned to CenterEnd, so
                // the two never sit in separate rows.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 8.dp)
                        .padding(vertical = 8.dp)
                ) {
                    // Italic 20sp white app title, the larger of the two stacked lines.
                    Text(
                        text = "Pr视频剪辑",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontStyle = FontStyle.Italic
                    )
                    // The 0x55 alpha makes this subtitle a faint white, about one third opaque,
                    // below the title.
                    Text(
                        text = "热门创意-轻松 GET 剪辑技能",
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color(0x55FFFFFF),
                        fontSize = 12.sp
                    )
                }
                // Pinned to the right edge of the title Box; a tap calls actions.mine directly,
                // with no wrapper lambda.
                IconButton(
                    onClick = actions.mine,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    content = ComposableSingletonsHomeScreenKt.lambda_1
                )
            }
        },
        floatingActionButton = {
            AnimatedVisibility(visible = true) {
                // Wrapped in AnimatedVisibility with visible fixed at true, so the buttons stay on
                // screen while this code is unchanged.
                FloatingActions(actions, context)
            }
        }
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // The pager state is remembered across recompositions, so both the swipe position and
            // the scrolls driven by bannerEffect persist.
            val pagerState = rememberPagerState()
            // Page order matches the pager's page indices 0 to 2. The list length must stay equal
            // to the count passed to HorizontalPager.
            val drawables = listOf(
                R.drawable.pic_home_banner_0,
                R.drawable.pic_home_banner_1,
                R.drawable.pic_home_banner_2
            )
            // Starts at 0 until bannerFlow emits, so the first frame always targets page 0.
            val bannerIndex by viewModel.bannerFlow.collectAsState(0)

            // Keyed on bannerIndex, so each new index cancels the running effect and starts a new
            // one with the updated value. An emission that repeats the current value does not
            // restart it.
            LaunchedEffect(bannerIndex){
                // Runs inside the effect's coroutine and receives the same pagerState the pager
                // and indicator use, so moving it moves both.
                bannerEffect(
                    pagerState = pagerState,
                    index = bannerIndex
                )
            }
            // aspectRatio 2.22 fixes the height from the width; on a 360dp-wide screen the banner
            // is about 162dp tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.22f),
                contentAlignment = Alignment.TopStart
            ) {
                // The count is hard-coded to 3, matching the three drawables. Adding a banner
                // needs both changed, or PagerItem gets a page with no drawable.
                HorizontalPager(count = 3, state = pagerState) { page ->
                    PagerItem(drawables = drawables, index = page)
                }
                // Drawn over the pager's bottom edge because both children share the Box; bottom
                // padding keeps the dots 16dp above it.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 16.dp),
                    activeColor = Color.White, inactiveColor = Color.Gray, indicatorWidth = 5.dp
                )
            }

            // Storage read/write plus camera; all three are handed to PermissionRequest as one
            // group.
            val permissions = listOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            )
            // The body below the banner is passed as this call's content lambda, so
            // PermissionRequest decides when PermissionContent appears. The two strings are the
            // texts it is given for explaining and for the unavailable case.
            PermissionRequest(
                permissions = permissions,
                contextText = "Pr视频编辑需要本地文件存取权限，同意该权限才能够对本地视频进行编辑...",
                notAvailableText = "未取得视频编辑权限，请前往设置界面赋予App权限..."
            ) {
                // Receives the same viewModel instance, so the body and the banner share one
                // source of state.
                PermissionContent(viewModel = viewModel)
            }
        }
    }
    // Placed outside the Scaffold but in the same composition, so whether it shows is decided
    // entirely inside PolicyDialog.
    PolicyDialog()
}

/**
 * A vertical list of buttons for the same actions the tiles in PrFunctions use, labelled with
 * code-style names.
 */
@Composable
fun TestFunctions(modifier: Modifier)
{
    // This is the Context from LocalContext, passed as is to SelectorResActivity.launch.
    val activity = LocalContext.current
    val actions = localMainActions.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The only entry here that bypasses the actions object and calls
        // SelectorResActivity.launch directly with fixed arguments.
        Button(onClick = {
            SelectorResActivity.launch(activity, true, 20)
        }) {
            Text(text = "V30001开始编辑")
        }
        // The videoPicker arguments 0 to 3 are the same values the PrFunctions tiles pass for the
        // matching labels, so the two lists must be kept in step.
        Button(onClick = { actions.videoPicker(0) }, modifier = Modifier.padding(top = 16.dp)) {
            Text(text = "V30002滤镜")
        }
        Button(onClick = { actions.videoPicker(1) }, modifier = Modifier.padding(top = 16.dp)) {
            Text(text = "V30003美颜")
        }
        Button(onClick = { actions.videoPicker(2) }, modifier = Modifier.padding(top = 16.dp)) {
            Text(text = "V30004贴图")
        }
        Button(onClick = { actions.videoPicker(3) }, modifier = Modifier.padding(top = 16.dp)) {
            Text(text = "V30005调节")
        }
        // Calls actions.aeTemps directly, as the last tile in PrFunctions does.
        Button(onClick = actions.aeTemps, modifier = Modifier.padding(top = 16.dp)) {
            Text(text = "The Results")
        }
    }
}

/**
 * Emits two Rows with no wrapping container, so the caller's layout decides how they stack. The
 * caller's modifier is applied to both rows.
 */
@Composable
fun PrFunctions(modifier: Modifier)
{
    val actions = localMainActions.current
    val activity = LocalContext.current

    // Weights 1.0, 0.5 and 0.5 sum to 2, so the first tile gets half the row and the other two a
    // quarter each.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Modifier order matters here. The outer padding sits outside the grey background, which
        // leaves a gap between tiles; the vertical padding comes after clickable, so the tap area
        // covers the whole tinted tile.
        Column(
            modifier = Modifier
                .weight(1.0f)
                .padding(start = 4.dp, end = 2.dp)
                .background(Color(0x88555555), RoundedCornerShape(4.dp))
                .clickable(onClick = { actions.videoEdit(activity) })
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.Movie,
                contentDescription = "Movie",
                tint = Color.White
            )
            Text(
                text = "开始创作",
                modifier = Modifier.padding(top = 8.dp),
                color = Color.LightGray,
                fontSize = 10.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Bold
            )
        }
        // Index 0 is the filter entry; the same value is used by the matching TestFunctions
        // button.
        Column(
            modifier = Modifier
                .weight(0.5f)
                .padding(start = 2.dp, end = 2.dp)
                .background(Color(0x88555555), RoundedCornerShape(4.dp))
                .clickable(onClick = { actions.videoPicker(0) })
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.FilterCenterFocus,
                contentDescription = "Filter",
                tint = Color.White
            )
            Text(
                text = "滤镜",
                modifier = Modifier.padding(top = 8.dp),
                color = Color.LightGray,
                fontSize = 10.sp
            )
        }
        // The end padding is 4dp instead of 2dp, so the last tile lines up with the row's outer
        // margin, as the first one does on the start side.
        Column(
            modifier = Modifier
                .weight(0.5f)
                .padding(start = 2.dp, end = 4.dp)
                .background(Color(0x88555555), RoundedCornerShape(4.dp))
                .clickable(onClick = { actions.videoPicker(1) })
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.FaceRetouchingNatural,
                contentDescription = "Beauty",
                tint = Color.White
            )
            Text(
                text = "美颜",
                modifier = Modifier.padding(top = 8.dp),
                color = Color.LightGray,
                fontSize = 10.sp
            )
        }
    }
    // Three equal weights of 1.0 split this row into thirds, unlike the half-and-quarters layout
    // of the row above.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(1.0f)
                .padding(start = 4.dp, end = 2.dp)
                .background(Color(0x88555555), RoundedCornerShape(4.dp))
                .clickable(onClick = { actions.videoPicker(2) })
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.PictureInPicture,
                contentDescription = "Movie",
                tint = Color.White
            )
            Text(
                text = "贴图",
                modifier = Modifier.padding(top = 8.dp),
                color = Color.LightGray,
                fontSize = 10.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Bold
            )
        }
        Column(
            modifier = Modifier
                .weight(1.0f)
                .padding(start = 2.dp, end = 2.dp)
                .background(Color(0x88555555), RoundedCornerShape(4.dp))
                .clickable(onClick = { actions.videoPicker(3) })
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.LightMode,
                contentDescription = "Filter",
                tint = Color.White
            )
            Text(
                text = "调节",
                modifier = Modifier.padding(top = 8.dp),
                color = Color.LightGray,
                fontSize = 10.sp
            )
        }
        Column(
            modifier = Modifier
                .weight(1.0f)
                .padding(start = 2.dp, end = 4.dp)
                .background(Color(0x88555555), RoundedCornerShape(4.dp))
                .clickable(onClick = actions.aeTemps)
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.LocalMovies,
                contentDescription = "Beauty",
                tint = Color.White
            )
            Text(
                text = "卡点模板",
                modifier = Modifier.padding(top = 8.dp),
                color = Color.LightGray,
                fontSize = 10.sp
            )
        }
    }
}

/**
 * A centred heading placed between two hairlines.
 */
@Composable
fun AeTitleBar(modifier: Modifier)
{
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 48dp by 0.5dp grey spacer is drawn as a thin rule; a matching one follows the text, so
        // the text stays centred.
        Spacer(modifier = Modifier
            .width(48.dp)
            .height(0.5.dp)
            .background(Color.LightGray))
        Text(
            text = "热门卡点模板",
            modifier = Modifier.padding(horizontal = 4.dp),
            color = Color.LightGray, fontSize = 11.sp, fontStyle = FontStyle.Italic
        )
        Spacer(modifier = Modifier
            .width(48.dp)
            .height(0.5.dp)
            .background(Color.LightGray))
    }
}

/**
 * A grid of hot templates read from viewModel.hots, or a spinner while that list is empty.
 */
@Composable
fun AeHomeHosts(
    modifier: Modifier,
    viewModel: HomeViewModel
) {
    val actions = localMainActions.current
    // Starts as emptyList until the flow emits, so the spinner shows first.
    val stuckHots by viewModel.hots.collectAsState(emptyList())
    // Any empty emission brings the spinner back, because emptiness is the only loading signal.
    val showProgress = stuckHots.isEmpty()

    when {
        showProgress -> {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.padding(top = 24.dp))
            }
        }
        else -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Even-indexed templates go in the left column, odd-indexed in the right one
                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // step 2 from index 0 takes 0, 2, 4 and so on; with five items the left column
                    // gets 0, 2 and 4.
                    for (i in stuckHots.indices step 2) {
                        val stuckTemple = stuckHots[i]
                        // Called during composition, so it runs again for every item on each
                        // recomposition of this function.
                        val thumbnail = viewModel.obtainThumbnail(stuckTemple.thumbnail)
                        // The height comes from the template's own aspectRatio times 9/16. A value
                        // of 1 gives 0.5625, a tall card; 16/9 gives 1.0, a square.
                        StuckTempItem(
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(stuckTemple.aspectRatio * 9 / 16f),
                            thumbnail,
                            stuckTemple
                        ) {
                            // i is the position in the full hots list, not in this column, so the
                            // preview opens the right template.
                            actions.aePreview("热门", i)
                        }
                    }
                }
                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Starts at 1 with step 2, giving 1 and 3 for five items; with one item the
                    // range is empty and the column stays blank.
                    for (i in 1 until stuckHots.size step 2) {
                        val stuckTemple = stuckHots[i]
                        val thumbnail = viewModel.obtainThumbnail(stuckTemple.thumbnail)
                        StuckTempItem(
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(stuckTemple.aspectRatio * 9 / 16f),
                            thumbnail,
                            stuckTemple
                        ) {
                            // As in the left column, the global index i is passed, not a
                            // per-column position.
                            actions.aePreview("热门", i)
                        }
                    }
                }
            }
        }
    }
}
