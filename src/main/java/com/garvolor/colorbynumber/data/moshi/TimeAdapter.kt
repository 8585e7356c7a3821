/*
 * Wraps a JSON long in Timestamp and unwraps it back. Null passes through both ways without any
 * validation.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.common.time.Timestamp

class TimeAdapter {
    @FromJson
    fun fromJson(value: Long?): Timestamp? {
        return value?.let(::Timestamp)
    }

    @ToJson
    fun toJson(value: Timestamp?): Long? {
        return value?.value
    }
}
