/*
 * Builds a screen for choosing the media that fills the slots of a template module that the view
 * model loads. On first composition it asks the view model to load the module for the given title
 * and index, and it shows each new handler message as a toast. A tab row and a horizontal pager
 * share one pager state, so the selected tab and the visible grid page change together. Below the
 * pager, a bar shows how many slots the module has, next to an apply button whose enabled flag
 * comes from the view model. A scrolling strip then shows one box per slot, filled from the view
 * model's `mediaPicked` list.
 */
package com.selvarex.pr.ui.aepicker

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.lansosdk.box.LSOAexModule
import com.selvarex.pr.R
import com.selvarex.pr.entity.MediaEntity
import com.selvarex.pr.localMainActions
import com.selvarex.pr.theme.backgroundColor
import com.selvarex.pr.theme.brightColor
import com.selvarex.pr.theme.themeColor
import com.selvarex.pr.tools.tommss
import java.io.File

/**
 * 选择AE模版素材
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AePicker(title: String, index: Int, viewModel: AePickerViewModel) {
    // Supplies `upPress` for the back icon and is also handed to the apply button's click handler.
    val actions = localMainActions.current
    // The same state feeds the tab row's selected index, its indicator and the pager, so swiping
    // and tapping a tab stay in step.
    val pagerState = rememberPagerState()
    val tabs = listOf("视频", "图片")
    val coroutineScope = rememberCoroutineScope()
    val lsoAexModuleState = viewModel.lsoAexModuleState
    // Holds null until `handlerMessage` emits, so no toast appears before the first message.
    val message = viewModel.handlerMessage.observeAsState()
    val context = LocalContext.current

    // Keyed on `Unit`, so the module loads once while this composable stays in composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.obtainLSOAexModule(title, index)
    }

    // The effect restarts only when the message value changes, so the same text emitted twice in a
    // row produces one toast.
    LaunchedEffect(message.value) {
        message.value?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The tab row is centred at 120dp wide, and the back button is laid over the same row
            // at its start edge.
            Box(modifier = Modifier.fillMaxWidth()) {
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(120.dp),
                    backgroundColor = backgroundColor,
                    indicator = AePickerAePickerClosure3x1x1x1(pagerState),
                    tabs = AePickerAePickerClosure3x1x1x2(tabs, pagerState, coroutineScope)
                )

                IconButton(
                    onClick = actions.upPress,
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                        contentDescription = "Back"
                    )
                }
            }

            // The page count is tied to the two tab labels, and `MediaPage` reads page 0 as the
            // videos list and any other page as the pictures list.
            HorizontalPager(
                count = tabs.size,
                modifier = Modifier.weight(1f),
                state = pagerState,
                content = AePickerAePickerClosure3x1x2(viewModel)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(themeColor)
                    .padding(vertical = 16.dp)
            ) {
                // The label appears only after the module has loaded with a non-null image list;
                // for example, a list of 3 entries gives "选择3段素材".
                lsoAexModuleState.value?.aexImageList?.size?.let {
                    Text(
                        text = "选择${it}段素材",
                        color = Color.White,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 16.dp)
                    )
                }

                // Reading `.value` here makes this bar recompose whenever the view model changes
                // the button state.
                val nextButtonState = viewModel.nextButtonState.value

                Button(
                    onClick = AePickerAePickerClosure3x1x3x2(actions, title, index, viewModel),
                    enabled = nextButtonState,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = brightColor
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                ) {
                    Text(text = "应用模版", fontSize = 12.sp)
                }
            }

            // With the strip fixed at 120dp, each slot fills that height and takes a width of 96dp
            // from the 0.8 ratio; the padding leaves a 92 by 104dp gray area.
            MediaPicker(
                modifier = Modifier.height(120.dp),
                lsoAexModule = lsoAexModuleState.value,
                viewModel = viewModel
            )

        }
    }
}

/**
 * Lays out the chosen media list in three fixed columns, with one grid item per list entry.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaPage(
    modifier: Modifier,
    page: Int,
    viewModel: AePickerViewModel,
    onPicker: (Int) -> Unit
) {
    // Any page other than 0 falls through to the pictures list.
    val mediaList = if (page == 0) {
        viewModel.videosStateList
    } else {
        viewModel.picturesStateList
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(count = 3),
        modifier = modifier,
    ) {
        items(mediaList.size, itemContent = AePickerMediaPageClosure1x1(viewModel, page, mediaList, onPicker))
    }
}

/**
 * Shows one media tile that crops to fill its cell, with a white border when it is picked and a
 * duration badge for timed media.
 */
@Composable
fun MediaPreviewItem(
    modifier: Modifier,
    isPicked: Boolean,
    media: MediaEntity,
    onPicker: () -> Unit
) {
    // Both branches keep the 1dp padding so tiles do not shift when picked. `clickable` comes
    // last, so its area sits inside the padding.
    Box(
        modifier = (if (isPicked) modifier
            .padding(1.dp)
            .border(1.dp, Color.White)
        else modifier
            .padding(1.dp))
            .clickable { onPicker() }
    ) {
        // The media path is wrapped in a `File` so Coil loads the tile straight from local
        // storage.
        val file = File(media.path)
        val context = LocalContext.current
        Image(
            painter = rememberImagePainter(
                request = ImageRequest.Builder(context)
                    .data(file)
                    .build(),
                imageLoader = LocalImageLoader.current
            ),
            contentDescription = "Media",
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )

        // Entries with a zero or negative duration get no badge.
        if (media.duration > 0) {
            Text(
                text = media.duration.tommss(),
                fontSize = 8.sp,
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0x55333333))
                    .padding(vertical = 4.dp)
                    .align(Alignment.BottomCenter),
            )

        }
    }
}

/**
 * Draws one box per entry in the module's image list. A null module or list leaves the row empty.
 */
@Composable
fun MediaPicker(modifier: Modifier, lsoAexModule: LSOAexModule?, viewModel: AePickerViewModel) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
    ) {
        lsoAexModule?.aexImageList?.forEachIndexed { index, item ->
            val picked = viewModel.mediaPicked.getOrNull(index)

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(0.8f)
                    .padding(start = 4.dp)
                    .padding(vertical = 8.dp)
                    .background(Color.Gray)
            ) {
                if (picked != null) {
                    // The picked pair is passed to `obtainMedia` as two separate arguments to find
                    // the chosen entity.
                    val mediaEntity = viewModel.obtainMedia(picked.first, picked.second)
                    val thumbFile = File(mediaEntity.path)
                    val context = LocalContext.current
                    Image(
                        painter = rememberImagePainter(
                            request = ImageRequest.Builder(context)
                                .data(thumbFile)
                                .build(),
                            imageLoader = LocalImageLoader.current
                        ),
                        contentDescription = "Image",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )

                    // Deleting is keyed by slot index, so clearing one slot leaves the others'
                    // choices alone.
                    IconButton(
                        onClick = { viewModel.deletePicked(index) },
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_baseline_delete_24),
                            contentDescription = "delete"
                        )
                    }
                } else {
                    // An empty slot shows its `durationS` value.
                    Text(
                        text = "${item.durationS}",
                        fontSize = 12.sp,
                        color = Color.LightGray,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}
