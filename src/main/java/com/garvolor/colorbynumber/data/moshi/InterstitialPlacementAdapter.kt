package com.garvolor.colorbynumber.data.moshi

import app.ads.interactor.AdvertisingController
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class InterstitialPlacementAdapter {

    @FromJson
    fun fromJson(value: String?): AdvertisingController.StateEvent {
        // Null or an unknown label falls back to UNDEFINED, so this field never fails to read.
        return AdvertisingController.StateEvent.values()
            .firstOrNull { it.label == value }
            ?: AdvertisingController.StateEvent.UNDEFINED
    }

    @ToJson
    fun toJson(value: AdvertisingController.StateEvent): String {
        return value.label
    }
}
