/*
 * Holds shared composable content blocks as fixed values, so callers reuse the same lambda
 * instances across recompositions instead of building new ones. The RowScope blocks draw black
 * text labels, the two plain blocks draw white outlined icons, and lambda_2 is the camera button
 * content in HomeFabContent.
 */
package com.selvarex.pr.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Camera
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsHomeScreenKt {
    /**
     * Setting the color explicitly keeps these labels black whatever content color the enclosing
     * container supplies.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(text = "编辑", color = Color.Black)
    }
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(text = "滤镜", color = Color.Black)
    }
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(text = "美颜", color = Color.Black)
    }
    internal val lambda_6: @Composable RowScope.() -> Unit = {
        Text(text = "贴图", color = Color.Black)
    }
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(text = "调节", color = Color.Black)
    }
    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Text(text = "AE模板", color = Color.Black)
    }
    /**
     * An explicit white tint overrides the content color that Icon would otherwise use.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Person, contentDescription = "User",
            tint = Color.White
        )
    }
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Camera, contentDescription = "Camera",
            tint = Color.White
        )
    }
}
