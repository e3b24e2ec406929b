/*
 * Builds the tab content for a TabRow, with one Tab for each template model in temps. A tab is
 * selected when its index equals the pager's current page, so selection comes only from
 * pagerState. Clicking a tab starts an animated pager scroll in the given scope, and the highlight
 * follows once the current page changes.
 */
package com.selvarex.pr.ui.aetemps

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.selvarex.pr.R
import com.selvarex.pr.oss.StuckModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
fun AeTempsAeTempsClosure1x1x2x2(
    temps: State<List<StuckModel>>,
    pagerState: PagerState,
    scope: CoroutineScope
): @Composable () -> Unit = {
    temps.value.forEachIndexed { index, model ->
        val selected = pagerState.currentPage == index
        Tab(
            modifier = Modifier.padding(vertical = 16.dp),
            selected = selected,
            onClick = {
                /**
                 * 点击 Tabs 动画滚动 TabPageRow 中的内容同时将整个 pagerStat 的页面滚动的位置更新，
                 * TabRow 会根据 pagerState 选中对应的 Tab
                 */
                scope.launch {
                    // animateScrollToPage suspends, so it needs the coroutine launched in the
                    // caller's scope and cannot run directly in the click callback.
                    pagerState.animateScrollToPage(index)
                }
            }
        ) {
            // One colour drives both the icon tint and the label. For example, with currentPage 2
            // only the third tab gets the accent colour and the rest are light grey.
            val color = if (selected) Color(0XFFFE216E) else Color.LightGray
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_stuck_fire),
                    contentDescription = "Stuck",
                    tint = color
                )
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = model.name,
                    color = color,
                    fontSize = 14.sp
                )
            }
        }
    }
}
