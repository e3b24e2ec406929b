/*
 * Dark greys and one green used as the app's Compose colours.
 */
package com.selvarex.pr.theme

import androidx.compose.ui.graphics.Color

val themeColor = Color(0xFF202020)
val secondColor = Color(0xFF303030)
val brightColor = Color(0xFF35A166)
val backgroundColor = Color(0xFF181818)
