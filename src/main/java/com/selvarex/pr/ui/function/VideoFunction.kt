/*
 * Builds the Compose screen for editing one video. A native edit player fills the top area, with a
 * back button and a next button drawn over it. Below it sits one control panel picked by an
 * integer function type: filter, beauty, sticker or adjust. Every control reads its current value
 * from VideoFunctionViewModel state and sends user input back through view-model methods. An
 * export progress dialog is layered over the whole screen, driven by the view model's progress
 * state.
 */
package com.selvarex.pr.ui.function

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.lansosdk.box.LSOAsset
import com.lansosdk.videoeditor.LSOEditPlayer
import com.selvarex.pr.localMainActions
import com.selvarex.pr.theme.backgroundColor
import com.selvarex.pr.theme.brightColor
import com.selvarex.pr.theme.themeColor

@Composable
fun VideoFunction(
    functionType: Int,
    video: String,
    viewModel: VideoFunctionViewModel
) {
    // The back button's handler, upPress, comes from the CompositionLocal localMainActions, so a
    // provider for it must exist higher in the tree.
    val mainActions = localMainActions.current

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // weight(1f) gives the player area all the height that FunctionControl does not use.
            // Without it the player and the controls would compete for space.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                VideoComposeLayer(
                    modifier = Modifier.fillMaxSize(),
                    video = video,
                    viewModel = viewModel
                )
                //操作
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                ) {
                    IconButton(
                        modifier = Modifier.align(Alignment.CenterStart),
                        onClick = mainActions.upPress
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "Up press",
                            tint = Color.White
                        )
                    }
                    Button(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp),
                        onClick = VideoFunctionVideoFunctionClosure1x1x1x1x1(viewModel),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = brightColor
                        )
                    ) {
                        Text(
                            text = "下一步",
                            color = Color.Black,
                            fontSize = 12.sp
                        )
                    }
                }
            }
            //功能控件
            FunctionControl(
                modifier = Modifier.fillMaxWidth(),
                functionType = functionType,
                viewModel = viewModel
            )
        }
    }

    // The dialog sits outside the Scaffold so it covers the whole screen. It receives the progress
    // value as read during this composition.
    ProcessDialog(
        processProgress = viewModel.processProgressState.value,
        onDismiss = viewModel::processDismiss
    )
}

@Composable
fun ProcessDialog(
    processProgress: Int,
    onDismiss: () -> Unit
) {
    // Any value of -1 or below hides the dialog completely. Values from 0 to 99 show it as in
    // progress, and exactly 100 shows it as completed.
    if (processProgress > -1) {
        val isCompleted = processProgress == 100
        // While the export runs, the confirm slot stays empty, so the user has no button to close
        // the dialog. Only when progress reaches 100 does the button appear and call onDismiss.
        AlertDialog(
            onDismissRequest = VideoFunctionProcessDialogClosure,
            confirmButton = {
                if (isCompleted) Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TextButton(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        onClick = onDismiss
                    ) {
                        Text(
                            text = "好哒",
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    }
                }
            },
            title = if (isCompleted) {
                {
                    Text(
                        text = "已保存至相册...",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            } else {
                {
                    Text(
                        text = "导出中...",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            },
            text = {
                if (!isCompleted) {
                    // Progress arrives as an integer percent and is scaled to the 0 to 1 range the
                    // indicator expects. For example, 45 becomes 0.45.
                    LinearProgressIndicator(
                        progress = processProgress / 100f
                    )
                }
            },
            backgroundColor = themeColor
        )
    }
}

@Composable
fun VideoComposeLayer(
    modifier: Modifier,
    video: String,
    viewModel: VideoFunctionViewModel
) {
    // AndroidView calls factory only when it creates the view. The LSOEditPlayer is therefore
    // built once and is not rebuilt on each recomposition, even if the video argument changes
    // later.
    AndroidView(
        factory = { context ->
            LSOEditPlayer(context).apply {
                // The catch covers only what is thrown synchronously while the LSOAsset is built
                // or onCreateAsync is called. Anything thrown later inside the callback is outside
                // this try.
                try {
                    onCreateAsync(listOf(LSOAsset(video))) {
                        // This binds the player to the view model from inside the onCreateAsync
                        // callback, so view-model calls that need the player depend on that
                        // callback having run.
                        viewModel.bindPlayer(this)
                    }
                } catch (it: Throwable) {
                    Toast.makeText(context, "视频加载失败...", Toast.LENGTH_SHORT).show()
                }
            }
        },
        modifier = modifier
    )
}

@Composable
fun FunctionControl(
    modifier: Modifier,
    functionType: Int,
    viewModel: VideoFunctionViewModel
) {
    // Any functionType other than 0 to 3 shows no control panel. The first three panels get a
    // fixed height of 120dp, while AdjustControl takes the height of its content.
    when (functionType) {
        0 -> FilterControl(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            viewModel = viewModel
        )
        1 -> BeautyControl(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            viewModel = viewModel
        )
        2 -> StickerControl(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            viewModel = viewModel
        )
        3 -> AdjustControl(
            modifier = Modifier.fillMaxWidth(),
            viewModel = viewModel
        )
    }
}

@Composable
fun FilterControl(
    modifier: Modifier,
    viewModel: VideoFunctionViewModel
) {
    // The row scrolls horizontally, so any number of filters fits without wrapping.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState())
    ) {
        // resDrawables and filterTitles are read by the same index. filterTitles must be at least
        // as long as resDrawables, or the title lookup will go out of bounds.
        viewModel.resDrawables.forEachIndexed { index, filter ->
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 1.dp, vertical = 24.dp)
                    .aspectRatio(1f)
                    .let {
                        // Only the tile whose index matches filterIndexState gets the highlight
                        // border. Because the border follows aspectRatio, it wraps the square
                        // itself rather than the padded area.
                        if (viewModel.filterIndexState.value == index) {
                            it.border(
                                width = 1.dp,
                                color = brightColor,
                                shape = RoundedCornerShape(4.dp)
                            )
                        } else it
                    }
                    .clickable {
                        viewModel.useFilter(index)
                    }
            ) {
                Image(
                    painter = painterResource(id = filter),
                    contentDescription = "Filter",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // The title text is aligned to the bottom of the Box, so it overlays the lower
                // edge of the cropped image. The semi-transparent background keeps the text
                // readable over the picture.
                Text(
                    text = viewModel.filterTitles[index],
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(color = 0x88333333))
                        .padding(vertical = 3.dp)
                        .align(Alignment.BottomCenter),
                    color = Color.LightGray,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun BeautyControl(
    modifier: Modifier,
    viewModel: VideoFunctionViewModel
) {
    val beautyValue = viewModel.beautyValueState.value
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The value is formatted with the default locale to two decimals, so 0.5 shows as "0.50".
        // Some locales use a comma as the decimal separator.
        Text(
            text = String.format("%.2f", beautyValue),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.LightGray,
            fontSize = 12.sp
        )
        // The slider shows beautyValueState, and each drag passes the raw 0 to 1 value straight to
        // useBeauty.
        Slider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            value = beautyValue,
            onValueChange = { viewModel.useBeauty(it) },
            valueRange = 0.0f..1f
        )
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = "美颜",
            color = Color.LightGray,
            fontSize = 16.sp
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun StickerControl(
    modifier: Modifier,
    viewModel: VideoFunctionViewModel
) {
    // The pager starts on page 0. The tab row and the pager share pagerState, so swiping the pager
    // moves the tab selection and its indicator.
    val pagerState = rememberPagerState(0)
    val titles = listOf("贴图", "表情")
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = backgroundColor,
            indicator = {
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, it),
                    color = Color.LightGray
                )
            }
        ) {
            titles.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = VideoFunctionStickerControlClosure1x2x1x1(coroutineScope, pagerState, index),
                    content = VideoFunctionStickerControlClosure1x2x1x2(title)
                )
            }
        }
        HorizontalPager(
            count = titles.size,
            state = pagerState
        ) { page ->
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .horizontalScroll(rememberScrollState())
            ) {
                // Page 0 shows viewModel.stickers. Every other page index, which with two titles
                // means page 1, shows viewModel.emojis.
                val list = if (page == 0) viewModel.stickers else viewModel.emojis
                list.forEach { resId ->
                    Image(
                        painter = painterResource(id = resId),
                        contentDescription = "Sticker",
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(vertical = 16.dp, horizontal = 8.dp)
                            .aspectRatio(1f)
                            .clickable(onClick = VideoFunctionStickerControlClosure1x3x1x1x1(viewModel, resId))
                    )
                }
            }
        }
    }
}

@Composable
fun AdjustControl(
    modifier: Modifier,
    viewModel: VideoFunctionViewModel
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The reset button and the slider act on the adjust type picked in adjustTypeState,
            // through adjustReset and changeAdjustValue.
            TextButton(
                onClick = viewModel::adjustReset
            ) {
                Text(
                    text = "复位",
                    color = Color.LightGray
                )
            }
            // The slider range is 0 to 2, unlike the 0 to 1 beauty slider. weight(1f) lets it take
            // all the row width the reset button leaves free.
            Slider(
                value = viewModel.adjustValueState.value,
                onValueChange = viewModel::changeAdjustValue,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                valueRange = 0.0f..2f
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
        ) {
            // Every AdjustItem receives the currently picked type, so only the matching item is
            // tinted. Picking one sends its adjustType to changeAdjust.
            viewModel.adjusts.forEach { adjustEntity ->
                AdjustItem(
                    modifier = Modifier,
                    pickedAdjustType = viewModel.adjustTypeState.value,
                    entity = adjustEntity,
                    onPick = {
                        viewModel.changeAdjust(adjustEntity.adjustType)
                    }
                )
            }
        }
    }
}

@Composable
fun AdjustItem(
    modifier: Modifier,
    pickedAdjustType: AdjustType,
    entity: AdjustEntity,
    onPick: () -> Unit
) {
    // Each item is 80dp wide. clickable comes after the vertical padding, so the 8dp bands above
    // and below the item do not respond to taps.
    Column(
        modifier = modifier
            .width(80.dp)
            .padding(vertical = 8.dp)
            .clickable(onClick = onPick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = entity.imageVector,
            contentDescription = "Adjust",
            tint = if (pickedAdjustType == entity.adjustType) brightColor else Color.White
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = entity.text,
            color = Color.White,
            fontSize = 12.sp
        )
    }
}
