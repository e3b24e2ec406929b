/*
 * Constrains an element to be centered horizontally in the parent and vertically between the
 * parent's top and inputRef's top, placing it above that reference.
 */
package com.selvarex.pr.backend.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 类似于闭包
class LoginScreenLoginScreenClosure5x1x1x1(private val inputRef: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.top.linkTo(scope.parent.top)
    scope.bottom.linkTo(inputRef.top)
  }
}
