/*
 * Shows a preview screen for an entry picked by title and index: a media player view fills the
 * space above a gradient button, and tapping the button passes the same title and index to the
 * picker action from LocalMainActions. The view model is started from a SideEffect and paused when
 * the screen leaves composition. The player view is inflated from a view binding and handed to the
 * view model together with the entry's title and index.
 */
package com.selvarex.pr.ui.aepreview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.google.accompanist.insets.navigationBarsPadding
import com.selvarex.pr.LocalMainActions
import com.selvarex.pr.databinding.ExoPlayerViewBinding
import com.selvarex.pr.theme.themeColor

@Composable
fun AePreview(title: String, index: Int, viewModel: AePreviewViewModel) {
    val actions = LocalMainActions.current

    // SideEffect runs after every successful recomposition, not just the first, so start() can be
    // called many times while the screen is shown.
    SideEffect {
        viewModel.start()
    }

    // Keyed on Unit, so onDispose fires only when AePreview leaves the composition, which pauses
    // rather than releases playback.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.pause()
        }
    }

    Scaffold(
        Modifier.fillMaxSize(),
        topBar = ComposableSingletonsAePreview.lambda1,
        content = {

            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the player all the height the button row does not use.
                PreviewPlayerView(Modifier.weight(1f), viewModel, title, index)

                // Modifier order sets the hit area: clickable comes after the outer padding and
                // before the gradient, so taps register on the gradient area only.
                Text(
                    "制作同款",
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 0.dp, horizontal = 16.dp)
                        .padding(top = 16.dp)
                        .navigationBarsPadding(bottom = true)
                        .clickable {
                            actions.aePicker(title, index)
                        }
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF7E36FF),
                                    Color(0xFFFF2641)
                                )
                            ),
                            RoundedCornerShape(16.dp)
                        )
                        .padding(vertical = 12.dp, horizontal = 0.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}

@Composable
fun PreviewPlayerView(
    modifier: Modifier,
    viewModel: AePreviewViewModel,
    title: String,
    index: Int
) {
    AndroidViewBinding(
        factory = ExoPlayerViewBinding::inflate,
        modifier.padding(horizontal = 16.dp)
            .background(themeColor)
            .clip(RoundedCornerShape(16.dp))
    ) {
        // The update block runs after inflation and again on recomposition, so binPlayerView may
        // be called more than once for one view.
        viewModel.binPlayerView(title, index, playerView)
    }
}
