/*
 * Renders one grid cell of a media page. It looks up the media by index and marks the cell
 * selected when the view model's picked set holds the (page, index) pair.
 */
package com.selvarex.pr.ui.aepicker

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.selvarex.pr.entity.MediaEntity

/**
 * The click lambda is remembered per onPicker and index, so MediaPreviewItem keeps the same
 * instance until one of them changes.
 */
internal fun AePickerMediaPageClosure1x1(
  viewModel: AePickerViewModel,
  page: Int,
  medias: SnapshotStateList<MediaEntity>,
  onPicker: (Int) -> Unit,
):
  @Composable (LazyGridItemScope, Int) -> Unit = { _, index ->
    val media = medias[index]
    val select = viewModel.mediaPicked.contains(Pair(page, index))
    val onCl= remember(onPicker, index) { {
      onPicker(index)
    } }
   MediaPreviewItem(Modifier.fillMaxWidth().aspectRatio(1f),select,media,onCl)
}
