package com.selvarex.pr.backend.ui

// change channel for a PayScreen
internal class PayScreenPayScreenClosure4x1x1x2x1(
    private val changeChannel: (Int) -> Unit,
) : (Int) -> Unit {
    /**
     * Forwards the picked channel unchanged; no range check happens here.
     */
    override fun invoke(channel: Int) {
        this.changeChannel(channel)
    }
}
