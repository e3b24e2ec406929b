/*
 * Holds the route names and argument key strings used for navigation as const val, so they are
 * inlined at compile time. Each value must stay unique, since two equal strings could not be told
 * apart at run time.
 */
package com.selvarex.pr

object MainDestinations{
    const val HOME = "home"

    const val VIDEO_PICKER = "video_picker"
    const val AE_PICKER = "ae_picker"

    const val VIDEO_FUNCTION = "video_function"
    const val VIDEO_PATH_KEY = "video_path_key"

    const val FUNCTION_TYPE_KEY = "function_type_key"

    const val AE_EDIT = "ae_edit"
    const val AE_INDEX_KEY = "ae_index_key"


    const val AE_PREVIEW = "ae_preview"
    const val AE_TEMPS = "ae_temps"
    const val AE_TITLE_KEY = "ae_title_key"

    const val AE_MEDIAS_KEY = "ae_medias_key"

    const val PRIVACY_ROTE = "privacy"

    const val PRIVACY_KEY = "privacy_key"

    const val LOGIN = "login"

    const val FEED_BACK = "feed_back"

    const val ABOUT_US = "about_us"

    const val REGISTER = "register"

    const val FORGET = "forget"

    const val PAY = "pay"

    const val MINE = "mine"
}
