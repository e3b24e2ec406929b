/*
 * Toggles the session from one button: logs out through the view model when signed in, otherwise
 * opens the login screen.
 */
package com.selvarex.pr.ui.mine

import androidx.compose.runtime.State

import com.selvarex.pr.MainActions
import com.selvarex.pr.backend.UserViewModel

internal class MineScreenMineScreenClosure2x1x2(
    private val viewModel: UserViewModel,
    private val actions: MainActions,
    private val isLogin: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The state is read at click time.
        if (isLogin.value) {
            viewModel.logout()
        } else {
            actions.login()
        }
    }
}
