package app.util

import android.graphics.Color

/**
 * Starts a StringBuilder holding the five pieces in order.
 */
fun newBuilderFive(a: String, b: String, c: String, d: String, e: String): StringBuilder =
    StringBuilder().append(a).append(b).append(c).append(d).append(e)

/**
 * Parses a colour string such as "#000000" into an ARGB int.
 */
fun String.parseColor(): Int = Color.parseColor(this)
