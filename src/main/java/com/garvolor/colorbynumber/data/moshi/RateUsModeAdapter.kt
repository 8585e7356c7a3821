/*
 * Converts RateUsMode to and from lowercase JSON strings. Both directions share the private
 * wireName table, so toJson output reads back to the same entry.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.remote_config.RateUsMode

class RateUsModeAdapter {
    @FromJson
    fun fromJson(value: String?): RateUsMode? {
        // Null, an unknown string or a different case such as "NATIVE" yields null instead of an
        // error.
        return RateUsMode.entries.firstOrNull { it.wireName() == value }
    }

    @ToJson
    fun toJson(value: RateUsMode?): String? {
        return value?.wireName()
    }
}

private fun RateUsMode.wireName(): String =
    when (this) {
        RateUsMode.NATIVE -> "native"
        RateUsMode.CUSTOM -> "custom"
        RateUsMode.DISABLED -> "disabled"
    }
