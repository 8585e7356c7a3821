package com.garvolor.colorbynumber.data.moshi

import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class InterstitialPlacementAdapter {

    @FromJson
    fun fromJson(value: String?): InterstitialPlacement? {
        // Null or an unknown name reads as null; InterstitialPlacement has no UNDEFINED entry.
        return InterstitialPlacement.entries
            .firstOrNull { it.rawValue == value }
    }

    @ToJson
    fun toJson(value: InterstitialPlacement): String {
        return value.rawValue
    }
}
