/*
 * Calls actions.privacy with "user" each time it is invoked as a no-argument function.
 */
package com.selvarex.pr.backend.ui

import com.selvarex.pr.MainActions

// 类似于闭包
class LoginScreenLoginScreenClosure5x1x10x1x1(private val actions: MainActions): Function0<Unit> {
  override fun invoke() {
    actions.privacy("user")
  }
}
