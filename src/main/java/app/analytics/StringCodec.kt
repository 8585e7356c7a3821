/*
 * Declares one method turning a string into a string with a given charset.
 */
package app.analytics

import java.nio.charset.Charset

interface StringCodec {
    fun encode(s: String, charset: Charset): String
}
