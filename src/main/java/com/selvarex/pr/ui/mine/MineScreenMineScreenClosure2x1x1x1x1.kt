/*
 * Sends a tapped menu entry, identified by its string resource id, to the matching navigation
 * action or to showing the clear dialog.
 */
package com.selvarex.pr.ui.mine

import com.selvarex.pr.MainActions
import com.selvarex.pr.R

internal class MineScreenMineScreenClosure2x1x1x1x1(
    private val hit: Int,
    private val setShowDialog: (Boolean) -> Unit,
    private val actions: MainActions,
) : () -> Unit {
    override fun invoke() {
        // Ids not listed here match no branch, so the tap does nothing.
        when (hit) {
            R.string.hit_privacy -> actions.privacy(TYPE_PRIVACY)
            R.string.title_feed_back -> actions.feedBack()
            R.string.hit_clear -> setShowDialog(true)
            R.string.hit_about -> actions.aboutUs()
        }
    }

}
