/*
 * Seven singleton adjustment kinds; being sealed, a when over them needs no else branch.
 */
package com.selvarex.pr.ui.function

sealed class AdjustType {
    object Brightness:AdjustType()

    object Contrast:AdjustType()

    object Saturation:AdjustType()

    object Sharp:AdjustType()

    object WhiteBalance:AdjustType()

    object Hue:AdjustType()

    object Exposure:AdjustType()
}
