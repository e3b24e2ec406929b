/*
 * Builds the editing screen for a template video: a top bar with back and export actions, a native
 * player preview with play/pause and time bar, and a horizontal strip of the template's
 * replaceable images. AeEdit owns the back-confirmation flag and the processing-status dialog, and
 * hands the view model to AexPlayerPreview and MediaProgress. Those children read playback and
 * selection values from the view model and route every user action back through it. No screen
 * state is kept here beyond the dialog flag and the strip's scroll position and item width, so
 * playback and selection survive only as long as the view model does.
 */
package com.selvarex.pr.ui.aeedit

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Pause
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.layout.onSizeChanged

import coil.compose.rememberImagePainter

import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.lansosdk.aex.LSOAexImage
import com.lansosdk.videoeditor.LSOAexPlayer
import com.selvarex.pr.localMainActions
import com.selvarex.pr.tools.tommss
import com.selvarex.pr.widget.GradientButton
import com.selvarex.pr.widget.MessageDialog
import com.selvarex.pr.widget.PrecessStatus
import com.selvarex.pr.widget.PrecessStatusDialog

import java.io.File

@Composable
fun AeEdit(
    title: String,
    index: Int,
    mediasJson: String,
    viewModel: AeEditViewModel
) {

    val actions = localMainActions.current
    // Drives the confirmation dialog at the bottom of AeEdit; setting it to true shows the dialog
    // on the next recomposition.
    val backDialogState = remember { mutableStateOf(false) }
    // The handler is registered with enabled set to false, so it does not consume system back
    // presses while that argument stays false.
    BackHandler(false) {
        backDialogState.value = true
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            // Title bar
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                IconButton(
                    onClick = AeEditAeEditClosure2x1x1x1(backDialogState),
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Back",
                        tint = Color.White
                    )
                }

                GradientButton(
                    text = "导出",
                    gradient = Brush.horizontalGradient(
                        listOf(
                            Color(0xFF7E36FF),
                            Color(0xFFFF2641)
                        )
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp),
                    onClick = AeEditAeEditClosure2x1x2(viewModel)
                )
            }
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Weight 1 lets the preview take all height the fixed-height strip below leaves
                // over.
                AexPlayerPreview(
                    modifier = Modifier.weight(1f),
                    title = title,
                    index = index,
                    mediasJson = mediasJson,
                    viewModel = viewModel
                )

                MediaProgress(
                    Modifier,viewModel
                )
            }
        }
    )

    if (backDialogState.value) {
        // The first lambda clears the flag when the dialog is dismissed; the confirm button calls
        // the navigation up action directly, without clearing the flag first.
        MessageDialog(
            "放弃你的视频制作吗？",
            {
                backDialogState.value = false
            },
            {
                TextButton(onClick = AeEditAeEditClosure5x1x1(backDialogState)) {
                    Text("取消")
                }
                TextButton(onClick = actions.upPress
                ) {
                    Text("确定")
                }
            }
        )
    }

    // The second lambda resets the shared processing state to Normal, which is what closes this
    // dialog.
    PrecessStatusDialog(
        viewModel.precessState,
        AeEditAeEditClosure6,
        {
            viewModel.precessState.value = PrecessStatus.Normal
        }
    )

}

@Composable
fun AexPlayerPreview(
    modifier: Modifier,
    title: String,
    index: Int,
    mediasJson: String,
    viewModel: AeEditViewModel
) {

    // remember keeps the first objects the view model returns; if the view model later replaced
    // these fields, this composable would keep reading the old ones.
    val playState = remember {
        viewModel.playState
    }
    val playCurrentState = remember {
        viewModel.playCurrentState
    }
    val playTotalState = remember {
        viewModel.playTotalState
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The factory runs only when the native view is created, so initialStuck gets the player
        // once per view creation, not on every recomposition.
        AndroidView(
            factory = { context ->
                val player = LSOAexPlayer(context)
                viewModel.initialStuck(title, index, mediasJson, player)
                player
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Toggles by passing the negation of the value read at click time; the icon below
            // follows the same value.
            IconButton(
                onClick = {
                    viewModel.changePlayState(!playState.value)
                }
            ) {
                Icon(
                    imageVector = if (playState.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = "Play",
                    tint = Color.White
                )
            }
            Text(
                text = playCurrentState.value.tommss(),
                fontSize = 8.sp,
                color = Color.White
            )
            // The time bar is created natively and handed to the view model, which is then
            // responsible for updating it; this composable never sets its position.
            AndroidView(
                factory = { context ->
                    val timeBar = DefaultTimeBar(context)
                    viewModel.bindTimeBar(timeBar)
                    timeBar
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp)
            )
            Text(
                text = playTotalState.value.tommss(),
                fontSize = 8.sp,
                color = Color.White,
                modifier = Modifier.padding(end = 16.dp)
            )
        }
    }
}

@Composable
fun MediaProgress(
    modifier: Modifier,
    viewModel: AeEditViewModel
) {
    // Not wrapped in remember, so each recomposition reads the view model's current list.
    val aexImageListState = viewModel.aexImageListState
    val aexImageIndexState = remember { viewModel.aexImageIndexState }

    // Width in pixels of a strip item, written by every item's onSizeChanged; items share one
    // size, so the last write serves for all.
    val itemWidthState = remember { mutableStateOf(0) }
    val scrollState = rememberScrollState()
    // Restarts whenever the selected index changes. The check skips scrolling before any item has
    // been measured, when the width is still 0. Example: width 200 px and index 3 scroll to 600
    // px.
    LaunchedEffect(aexImageIndexState.value) {
        if (itemWidthState.value != 0) {
            scrollState.animateScrollTo(itemWidthState.value * aexImageIndexState.value)
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each item's height is 120 dp minus 16 dp vertical padding, 104 dp, and aspectRatio 0.8
        // makes its width about 83 dp.
        aexImageListState.forEachIndexed { index, aexImage ->
            AexImageItem(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 2.dp, vertical = 8.dp)
                    .aspectRatio(0.8f)
                    .onSizeChanged { size ->
                        itemWidthState.value = size.width
                    }
                    .clickable(
                        onClick = {
                            viewModel.changePlayState(false)
                            viewModel.changeAexImageIndex(aexImage)
                        }
                    ),
                aexImage = aexImage,
                isPicked = aexImageIndexState.value == index,
            )
        }
    }

}

/**
 * Draws one strip thumbnail loaded from the image's updatePath, adding a border and an overlay
 * label only while it is the picked item.
 */
@Composable
fun AexImageItem(
    modifier: Modifier,
    aexImage: LSOAexImage,
    isPicked: Boolean
) {
    // Shared base modifier so the picked and unpicked images differ only by the border.
    val otherModifier = Modifier.fillMaxSize()
    // The alpha byte 0x88 makes the highlight half-transparent; the border and the label text use
    // it alike.
    val highLightColor = Color(0x88FF0000)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = rememberImagePainter(
                File(aexImage.updatePath)
            ),
            contentDescription = "Image",
            contentScale = ContentScale.Crop,
            modifier = if (isPicked) otherModifier.border(1.dp, highLightColor) else otherModifier
        )
        if (isPicked) {
            Text(
                text = "编辑",
                color = highLightColor,
                fontSize = 10.sp,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
