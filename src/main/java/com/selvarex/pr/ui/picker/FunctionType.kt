/*
 * Gives four function kinds distinct Int codes, numbered 0 through 3.
 */
package com.selvarex.pr.ui.picker

object FunctionType {
    const val FILTER = 0
    const val BEAUTY = 1
    const val STICKER = 2
    const val ADJUST = 3
}
