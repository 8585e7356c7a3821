package com.garvolor.common.utils

/**
 * Joins pieces of text into one string, in order, with nothing between them.
 */
object TextJoiner {
    fun join(vararg parts: CharSequence): String = parts.joinToString(separator = "")
}
