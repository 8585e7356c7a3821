/*
 * Converts TimeFull values to and from strings with a required date, time and offset, kept as
 * epoch milliseconds in a Timestamp.
 */
package com.garvolor.colorbynumber.data.di.provider.adapter

import com.garvolor.colorbynumber.domain.model.TimeFull

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import com.garvolor.common.time.Timestamp

class TimeFullAdapter : JsonAdapter<TimeFull>() {

    /**
     * Nothing in this pattern is optional, unlike TimeDayAdapter's formatter, so a date-only
     * string fails to parse. The X offset writes zero offset as the letter Z.
     */
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX")

    /**
     * Blank input maps to null; otherwise the offset in the text is applied first, so +01 and Z
     * forms of the same instant give the same milliseconds.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): TimeFull? = reader.nextString()
        ?.takeIf { it.isNotBlank() }
        ?.let { timeString ->
            val epochTime = OffsetDateTime.parse(timeString, formatter).toInstant().toEpochMilli()
            TimeFull(Timestamp(epochTime))
        }

    @ToJson
    override fun toJson(writer: JsonWriter, value: TimeFull?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // Output is always in UTC, and any sub-second part is truncated.
        val timeAsString = OffsetDateTime.ofInstant(Instant.ofEpochMilli(value.value.value), ZoneOffset.UTC)
            .format(formatter)

        writer.value(timeAsString)
    }
}
