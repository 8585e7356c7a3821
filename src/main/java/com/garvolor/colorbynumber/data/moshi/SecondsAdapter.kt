/*
 * Wraps a JSON long in TimeOutSeconds and unwraps it back. Null passes through both ways, and no
 * range check is made here.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.common.time.TimeOutSeconds

class SecondsAdapter {
    @FromJson
    fun fromJson(value: Long?): TimeOutSeconds? {
        return value?.let(::TimeOutSeconds)
    }

    @ToJson
    fun toJson(value: TimeOutSeconds?): Long? {
        return value?.value
    }
}
