/*
 * A stateless singleton callback that does nothing when invoked.
 */
package com.selvarex.pr.ui.aeedit

internal object AeEditAeEditClosure6 : () -> Unit {

    override fun invoke() = Unit

}
