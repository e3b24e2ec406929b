/*
 * The channel picked at construction stays fixed, while the channel given to invoke varies per
 * call; both go to buyProduct.
 */
package com.selvarex.pr.backend.ui

import android.app.Activity

import com.selvarex.pr.backend.BackendViewModel

// buy a product for a PayScreen
internal class PayScreenPayScreenClosure4x1x2(
    private val viewModel: BackendViewModel,
    private val pickedChannel: Int,
    private val activity: Activity,
) : (Int) -> Unit {
    override fun invoke(channel: Int) {
        viewModel.buyProduct(pickedChannel, channel, activity)
    }
}
