package com.garvolor.colorbynumber.data.di.provider.adapter

import com.garvolor.colorbynumber.domain.model.TimeDay

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

import su.c0_2
import su.h0_2
import su.q0_2
import su.v_2
import su.y1_2

import com.garvolor.common.time.Timestamp

class TimeDayAdapter : c0_2<TimeDay>() {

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
     * Blank or null strings give a null TimeDay. Unparseable text throws from
     * OffsetDateTime.parse.
     */
    @v_2
    override fun fromJson(reader: h0_2): TimeDay? = reader.nextString()
        ?.takeIf { it.isNotBlank() }
        ?.let { timeString ->
            val epochTime = OffsetDateTime.parse(timeString, formatter).toInstant().toEpochMilli()
            TimeDay(Timestamp(epochTime))
        }

    @y1_2
    override fun toJson(writer: q0_2, value: TimeDay?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // Output always has the time and a +0000 offset, because an OffsetDateTime fills both
        // optional sections. Milliseconds are dropped, so a round trip truncates to whole seconds.
        val timeAsString = OffsetDateTime.ofInstant(Instant.ofEpochMilli(value.value.value), ZoneOffset.UTC)
            .format(formatter)

        writer.value(timeAsString)
    }
}
