/*
 * Converts RewardedPicturesType to and from lowercase JSON strings. Both directions go through the
 * private wireName table, so toJson output always reads back to the same entry.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.infosystem.RewardedPicturesType

class RewardedPicturesTypeAdapter {
    @FromJson
    fun fromJson(value: String?): RewardedPicturesType? {
        // No match, including null or a different case such as "FREE", yields null rather than
        // throwing.
        return RewardedPicturesType.entries.firstOrNull { it.wireName() == value }
    }

    @ToJson
    fun toJson(value: RewardedPicturesType?): String? {
        return value?.wireName()
    }
}

private fun RewardedPicturesType.wireName(): String =
    when (this) {
        RewardedPicturesType.FREE -> "free"
        RewardedPicturesType.REWARDED -> "rewarded"
    }
