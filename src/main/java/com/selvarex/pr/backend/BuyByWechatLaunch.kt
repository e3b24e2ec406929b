/*
 * Launches a coroutine in the view model's scope on the IO dispatcher, with the view model's
 * handler added to its context.
 */
package com.selvarex.pr.backend

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BuyByWechatLaunch(private val viewModel: BackendViewModel) : () -> Unit {
    override fun invoke() {
        // The launched coroutine has an empty body
        viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.handler) {
        }
    }
}
