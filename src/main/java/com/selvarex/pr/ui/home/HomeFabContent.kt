/*
 * Renders the home floating action button in the theme color with the shared white camera icon; a
 * click passes the stored context to mainActions.camera.
 */
package com.selvarex.pr.ui.home

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import com.selvarex.pr.MainActions
import com.selvarex.pr.theme.themeColor

internal class HomeFabContent(
    private val mainActions: MainActions,
    private val context: Context
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The click uses the Context captured at construction, not one read during composition.
        FloatingActionButton(
            onClick = { mainActions.camera(context) }, backgroundColor = themeColor,
            content = ComposableSingletonsHomeScreenKt.lambda_2,
        )
    }
}
