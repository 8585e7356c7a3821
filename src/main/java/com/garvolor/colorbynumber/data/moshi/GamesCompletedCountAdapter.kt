/*
 * Reads a PictureCompletedCount from a JSON string holding a decimal integer, and writes it back
 * as that integer's text.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount

class GamesCompletedCountAdapter {
    @FromJson
    fun fromJson(value: String?): PictureCompletedCount? {
        val number = value?.toIntOrNull() ?: return null
        // "5" gives count 5, while "-1", "abc" and null all give null.
        return if (number >= 0) {
            PictureCompletedCount(number)
        } else {
            null
        }
    }

    @ToJson
    fun toJson(value: PictureCompletedCount?): String? {
        return value?.value?.toString()
    }
}
