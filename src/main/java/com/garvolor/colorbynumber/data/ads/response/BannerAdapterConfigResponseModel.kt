/*
 * Holds a banner configuration entry whose network id, unit id and app id must be present in the
 * JSON, with optional extra data.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonClass
import com.garvolor.ads2.data.response.IBannerAdapterConfigResponseModel

@JsonClass(generateAdapter = true)
data class BannerAdapterConfigResponseModel(
    override val adNetworkId: Int,
    override val adUnitId: String,
    override val appId: String,
    override val extra: DictionaryDynamicDataResponseModel?,
) : IBannerAdapterConfigResponseModel
