/*
 * A callback that forwards each invocation to the view model's export method.
 */
package com.selvarex.pr.ui.aeedit

internal class AeEditAeEditClosure2x1x2(private val viewModel: AeEditViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.export()
    }

}
