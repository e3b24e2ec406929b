/*
 * Formats millisecond counts in UTC, so 65250L gives "01:05.250" or "01:05"; minutes wrap every
 * hour.
 */
package com.selvarex.pr.tools

import java.text.SimpleDateFormat
import java.util.TimeZone

val msSTimeFormat = SimpleDateFormat("mm:ss.SSS").apply { timeZone = TimeZone.getTimeZone("UTC") }
val mmssTimeFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
fun Long.toMss(): String {
    return msSTimeFormat.format(this)
}
fun Long.tommss(): String {
    return mmssTimeFormat.format(this)
}
