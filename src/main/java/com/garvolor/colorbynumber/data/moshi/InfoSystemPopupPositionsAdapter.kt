/*
 * Converts a comma-separated string to a list of InfoSystemPopupPosition and back, with both
 * directions using the private wireName table.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemPopupPosition

class InfoSystemPopupPositionsAdapter {
    @FromJson
    fun fromJson(value: String): List<InfoSystemPopupPosition> {
        // Unknown names are dropped and the result is never null. Pieces are not trimmed, so
        // "start, menu" gives only START, because " menu" matches nothing.
        return value.split(",").mapNotNull { raw ->
            InfoSystemPopupPosition.entries.firstOrNull { it.wireName() == raw }
        }
    }

    @ToJson
    fun toJson(value: List<InfoSystemPopupPosition>): String {
        return value.joinToString(",") { it.wireName() }
    }
}

private fun InfoSystemPopupPosition.wireName(): String =
    when (this) {
        InfoSystemPopupPosition.START -> "start"
        InfoSystemPopupPosition.MENU -> "menu"
        InfoSystemPopupPosition.GAMEPLAY -> "gameplay"
        InfoSystemPopupPosition.ALL -> "all"
    }
