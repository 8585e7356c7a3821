/*
 * Converts a comma-separated string to a list of PreviewTag and back, with the literal "none"
 * meaning an empty list.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.PreviewTag

class PreviewTagsAdapter {
    @FromJson
    fun fromJson(value: String?): List<PreviewTag>? {
        // A null input skips this check and yields null through the safe call below. The return
        // inside map is non-local, so "ease,x" gives null, not a list holding Ease.
        if (value == "none") return emptyList()
        // Any unknown tag fails the whole value.
        return value?.split(",")?.map { raw ->
            PreviewTag.entries.firstOrNull { it.wireName() == raw } ?: return null
        }
    }

    @ToJson
    fun toJson(value: List<PreviewTag>?): String? {
        // An empty list writes an empty string, which reads back as null rather than as the empty
        // list "none" gives.
        return value?.joinToString(",") { it.wireName() }
    }
}

private fun PreviewTag.wireName(): String =
    when (this) {
        PreviewTag.Ease -> "ease"
        PreviewTag.Label -> "label"
    }
