package com.garvolor.colorbynumber.data.di.provider.adapter

import com.garvolor.colorbynumber.domain.model.TimeFull

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import su.c0_2
import su.h0_2
import su.q0_2
import su.v_2
import su.y1_2

import com.garvolor.common.time.Timestamp

class TimeFullAdapter : c0_2<TimeFull>() {

    /**
     * "X" prints Z for UTC and reads offsets like Z, +02 or +0230. The time and offset are
     * required when parsing.
     */
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX")

    /**
     * Blank or null strings give a null TimeFull. Unparseable text throws.
     */
    @v_2
    override fun fromJson(reader: h0_2): TimeFull? = reader.nextString()
        ?.takeIf { it.isNotBlank() }
        ?.let { timeString ->
            val epochTime = OffsetDateTime.parse(timeString, formatter).toInstant().toEpochMilli()
            TimeFull(Timestamp(epochTime))
        }

    @y1_2
    override fun toJson(writer: q0_2, value: TimeFull?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // The value is always written in UTC, with the trailing Z. Sub-second precision is lost.
        val timeAsString = OffsetDateTime.ofInstant(Instant.ofEpochMilli(value.value.value), ZoneOffset.UTC)
            .format(formatter)

        writer.value(timeAsString)
    }
}
