/*
 * Moshi adapter that takes a JSON string, Base64-decodes it, XORs each byte with a fixed key and
 * passes the resulting JSON text to the delegate SupportedEvents adapter. An empty string yields
 * null.
 */
package com.garvolor.colorbynumber.data.moshi

import android.util.Base64
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.garvolor.colorbynumber.data.analytics.response.SupportedEvents
import java.nio.charset.Charset

class SupportedEventsAdapter {
    // The payload is Base64 text XOR-ed with a repeating key
    @FromJson
    fun fromJson(jsonReader: JsonReader, jsonAdapter: JsonAdapter<SupportedEvents>): SupportedEvents? {
        return jsonReader.nextString()?.let {
            if (it.isNotEmpty()) {
                // Android's Base64.decode throws IllegalArgumentException on malformed input, and
                // that exception propagates out of fromJson.
                val decrypted: ByteArray = Base64.decode(it, Base64.DEFAULT)
                val key = "XOR_KEY_PLACEHOLDER".toByteArray()
                val decryptedBytes = ByteArray(decrypted.size)
                for (i in decrypted.indices) {
                    // The key index wraps with i % key.size, so with a 4-byte key, byte 5 is
                    // XOR-ed with key byte 1.
                    decryptedBytes[i] = (decrypted[i].toInt() xor key[i % key.size].toInt()).toByte()
                }

                // The decoded bytes are read as text in the platform default charset.
                jsonAdapter.fromJson(String(decryptedBytes, Charset.defaultCharset()))
            } else {
                null
            }
        }
    }
}
