/*
 * Moshi adapter that reads and writes LocalDate as yyyy-MM-dd text.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateAdapter {

    @FromJson
    fun fromJson(value: String): LocalDate = LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)

    /**
     * For four-digit years this pattern gives the same text that ISO_LOCAL_DATE parses, so written
     * dates read back unchanged.
     */
    @ToJson
    fun toJson(value: LocalDate): String = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(value)
}
