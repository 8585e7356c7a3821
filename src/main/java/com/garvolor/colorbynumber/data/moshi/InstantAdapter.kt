/*
 * Moshi adapter that maps Instant to and from second-precision timestamps with an offset, using
 * one lazily built formatter fixed to the system zone.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class InstantAdapter {
    private val formatter : DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX").withZone(ZoneId.systemDefault())
    }

    @FromJson
    fun fromJson(value: String): Instant = formatter.parse(value, ZonedDateTime::from).let { zonedTime ->
        Instant.ofEpochSecond(zonedTime.toEpochSecond(), zonedTime.nano.toLong())
    }

    /**
     * Output carries the system zone's offset and drops any fraction of a second, because the
     * pattern has no fractional field.
     */
    @ToJson
    fun toJson(value: Instant): String = formatter.format(value)
}
