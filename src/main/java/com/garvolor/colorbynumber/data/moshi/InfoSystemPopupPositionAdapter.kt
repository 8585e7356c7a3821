/*
 * Converts between one space-separated string and a list of InfoSystemPopupPosition values for
 * Moshi. Each name is matched against the enum constants on the way in, and the constants are
 * written back out in lowercase.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.data.config.response.InfoSystemPopupPosition
import java.util.Locale

class InfoSystemPopupPositionAdapter {

    // Space-separated names, matched case-insensitively; unknown names are skipped
    @FromJson
    fun fromJson(value: String): List<InfoSystemPopupPosition> =
        value.split(" ")
            .mapNotNull { part ->
                InfoSystemPopupPosition.values()
                    .find { it.name.lowercase(Locale.getDefault()) == part.lowercase(Locale.getDefault()) }
            }

    /**
     * Names are written in lowercase and joined with single spaces, so fromJson reads the output
     * back into the same list, since its matching ignores case.
     */
    @ToJson
    fun toJson(value: List<InfoSystemPopupPosition>): String {
        return value.joinToString(separator = " ") { it.name.lowercase(Locale.getDefault()) }
    }
}
