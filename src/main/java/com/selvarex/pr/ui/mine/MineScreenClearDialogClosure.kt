/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.selvarex.pr.ui.mine

internal object MineScreenClearDialogClosure : () -> Unit {
    override fun invoke() = Unit
}
