package com.selvarex.pr.ui.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.selvarex.pr.entity.MediaEntity

// Grid cell content for the video at the given index.
internal fun VideoPreviewsItemContent(
    items: List<MediaEntity>,
    onPick: (MediaEntity) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]

    VideoPreviewItem(
        item,
        remember(onPick, item) { { onPick(item) } }
    )
}
