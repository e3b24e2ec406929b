/*
 * Wraps a confirm callback so that invoking this object simply forwards to it.
 */
package com.selvarex.pr.ui.mine

internal class MineScreenClearDialogClosure2x1x1(
    private val confirm: () -> Unit,
) : () -> Unit {
    override fun invoke() = confirm()
}
