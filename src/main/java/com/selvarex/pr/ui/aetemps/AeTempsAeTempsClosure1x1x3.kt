/*
 * Returns the page content lambda for a pager. Each page index selects the model at that position
 * in temps and renders it full size through TempsPage. The page count must not exceed the list
 * size, or the indexing throws.
 */
package com.selvarex.pr.ui.aetemps

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.selvarex.pr.oss.StuckModel

@OptIn(ExperimentalPagerApi::class)
fun AeTempsAeTempsClosure1x1x3(
    viewModel: AeTempsViewModel,
    temps: State<List<StuckModel>>
): @Composable (PagerScope, Int) -> Unit = { _, index ->
    TempsPage(
        Modifier.fillMaxSize(),
        temps.value[index],
        viewModel
    )
}
