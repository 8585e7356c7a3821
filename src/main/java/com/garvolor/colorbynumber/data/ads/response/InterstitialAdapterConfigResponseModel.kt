/*
 * Holds the interstitial adapter settings read from JSON: three values that must be present, and
 * an extra object that may be null.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.garvolor.ads2.data.response.IInterstitialAdapterConfigResponseModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterstitialAdapterConfigResponseModel(
    override val adNetworkId: Int,
    override val adUnitId: String,
    override val appId: String,
    override val extra: DictionaryDynamicDataResponseModel?,
) : IInterstitialAdapterConfigResponseModel
