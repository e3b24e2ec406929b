/*
 * Provides one shared composable that draws the grey membership service agreement label inside a
 * row content slot.
 */
package com.selvarex.pr.backend.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPayScreenKtClosure : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(textButton: RowScope) {
        // The 8 dp bottom padding adds space below the text inside the label's measured height.
        Text("会员服务协议", modifier = Modifier.padding(bottom = 8.dp), color = Color(0xFF666666))
    }
}
