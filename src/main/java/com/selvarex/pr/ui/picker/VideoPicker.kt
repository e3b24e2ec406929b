package com.selvarex.pr.ui.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.google.accompanist.insets.navigationBarsPadding
import com.selvarex.pr.LocalMainActions
import com.selvarex.pr.entity.MediaEntity
import com.selvarex.pr.tools.tommss

@Composable
fun VideoPicker(functionType: Int, viewModel: VideoPickerViewModel) {
  val mainActions = LocalMainActions.current
  // navigationBarsPadding keeps the grid above the system navigation bar.
  Scaffold(modifier = Modifier
    .navigationBarsPadding()
    .fillMaxSize(),
    topBar = { }) {
    // Keyed on mainActions and functionType so the lambda passed down stays the same across
    // recompositions and is rebuilt only when either changes, letting the grid items skip
    // recomposition.
    val onPick = remember(mainActions, functionType) {
      { mediaEntity: MediaEntity ->
        mainActions.videoFunction(functionType, mediaEntity.path)
      }
    }
    VideoPreviews(Modifier.fillMaxSize(), viewModel, onPick)
  }

}

@Composable
fun VideoPreviews(modifier: Modifier, viewModel: VideoPickerViewModel, onPick: (MediaEntity) -> Unit) {
  // Starts as an empty list, so the grid shows no cells until the flow emits; each new emission
  // replaces the whole list.
  val medias by viewModel.videos.collectAsState(emptyList())
  LazyVerticalGrid(GridCells.Fixed(3), modifier) {
    // Items are keyed by position only, so an insertion or removal in videos shifts every later
    // cell's state to a different media.
    items(medias.size) { idx ->
      val media = medias[idx]
      VideoPreviewItem(media = media, onClick = { onPick(media) })
    }
  }
}

@Composable
fun VideoPreviewItem(media: MediaEntity, onClick: () -> Unit) {
  // aspectRatio(1f) makes each cell a square one third of the grid width; the 1dp padding leaves a
  // thin gap between thumbnails.
  Box(
    Modifier
      .fillMaxWidth()
      .aspectRatio(1f)
      .padding(1.dp)
      .clickable(onClick = onClick)
  ) {
    // Crop fills the square, cutting off the edges of any thumbnail that is not square.
    Image(
      painter = rememberImagePainter(ImageRequest.Builder(LocalContext.current).data(media.path).build(), LocalImageLoader.current),
      contentDescription = "Video",
      modifier = Modifier.fillMaxWidth(),
      contentScale = ContentScale.Crop
    )
    // Duration label over the bottom of the thumbnail
    Text(text = media.duration.tommss(),
      color = Color.LightGray,
      fontSize = 10.sp,
      textAlign = TextAlign.Center,
      modifier = Modifier
        .fillMaxWidth()
        .align(Alignment.BottomCenter)
        .background(Color(0x55333333))
        .padding(horizontal = 0.dp, vertical = 2.dp)
    )
  }
}
