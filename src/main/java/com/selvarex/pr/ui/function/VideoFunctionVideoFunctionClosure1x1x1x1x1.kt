/*
 * Lets export be passed wherever a () -> Unit callback is accepted.
 */
package com.selvarex.pr.ui.function

// Bound reference to VideoFunctionViewModel.export.
internal class VideoFunctionVideoFunctionClosure1x1x1x1x1(
    private val viewModel: VideoFunctionViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.export()
    }
}
