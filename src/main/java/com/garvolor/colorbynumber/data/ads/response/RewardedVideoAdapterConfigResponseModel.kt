/*
 * Holds one rewarded-video adapter setup read from JSON: the network id, unit id and app id are
 * required, while extra may be absent or null.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.garvolor.ads2.data.response.IRewardedVideoAdapterConfigResponseModel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardedVideoAdapterConfigResponseModel(
    override val adNetworkId: Int,
    override val adUnitId: String,
    override val appId: String,
    override val extra: DictionaryDynamicDataResponseModel?
) : IRewardedVideoAdapterConfigResponseModel
