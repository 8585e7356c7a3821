/*
 * Wraps a JSON integer in Percent and unwraps it back. Null passes through both ways, and no range
 * check is made here.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.Percent

class PercentAdapter {
    @FromJson
    fun fromJson(value: Int?): Percent? {
        return value?.let(::Percent)
    }

    @ToJson
    fun toJson(value: Percent?): Int? {
        return value?.value
    }
}
