package com.selvarex.pr.ui.function

// Applies the sticker resource [stickerRes] through the view model.
internal class VideoFunctionStickerControlClosure1x3x1x1x1(
    private val viewModel: VideoFunctionViewModel,
    private val stickerRes:Int
) : Function0<Unit> {
    override fun invoke() {
        // stickerRes is captured when the closure is built, so each tab applies its own sticker.
        viewModel.useSticker(stickerRes)
    }
}
