/*
 * Emits the home body: PrFunctions, AeTitleBar, then AeHomeHosts, which alone receives the held
 * view model.
 */
package com.selvarex.pr.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class HomeContent(
    private val viewModel: HomeViewModel
) {
    @Composable
    operator fun invoke() {
        PrFunctions(Modifier)
        AeTitleBar(Modifier)
        AeHomeHosts(Modifier, viewModel)
    }
}
