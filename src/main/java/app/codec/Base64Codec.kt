/*
 * Implements Fetcher with Android Base64: fetchBytes decodes Base64 text, and fetchText encodes a
 * string's UTF-8 bytes.
 */
package app.codec

import android.util.Base64
import app.result.Fetcher

class Base64Codec : Fetcher {

    override fun fetchBytes(base64: String) = Base64.decode(base64, Base64.DEFAULT)

    override fun fetchText(str: String): String {
        val bytes: ByteArray = str.toByteArray()
        // will use default flag, DEFAULT = 0
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}
