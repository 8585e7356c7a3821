/*
 * Converts TimeDay values to and from JSON strings holding a date with an optional time and
 * offset, keeping the result as epoch milliseconds in a Timestamp. Reading accepts a bare date or
 * a full date-time; writing always produces the full form in UTC.
 */
package com.garvolor.colorbynumber.data.di.provider.adapter

import com.garvolor.colorbynumber.domain.model.TimeDay

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import com.garvolor.common.time.Timestamp

class TimeDayAdapter : JsonAdapter<TimeDay>() {

    // Date with optional time and offset; missing fields default to zero.
    val formatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd")
        .optionalStart()
        .appendLiteral('T')
        .appendPattern("HH:mm:ss")
        .optionalStart()
        .appendPattern("Z")
        .optionalEnd()
        .optionalEnd()
        .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
        .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
        .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
        .parseDefaulting(ChronoField.OFFSET_SECONDS, 0)
        .toFormatter()

    /**
     * A blank string becomes null instead of an error, while other text that does not match the
     * formatter throws DateTimeParseException. A date-only string yields midnight at offset zero
     * through the parseDefaulting values.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): TimeDay? = reader.nextString()
        ?.takeIf { it.isNotBlank() }
        ?.let { timeString ->
            val epochTime = OffsetDateTime.parse(timeString, formatter).toInstant().toEpochMilli()
            TimeDay(Timestamp(epochTime))
        }

    @ToJson
    override fun toJson(writer: JsonWriter, value: TimeDay?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // Formatting an OffsetDateTime fills both optional sections, so the output has the shape
        // yyyy-MM-ddTHH:mm:ss+0000. Milliseconds are dropped: a Timestamp of 1500 is written as
        // second 1 and reads back as 1000.
        val timeAsString = OffsetDateTime.ofInstant(Instant.ofEpochMilli(value.value.value), ZoneOffset.UTC)
            .format(formatter)

        writer.value(timeAsString)
    }
}
