/*
 * Groups the two parts of a rewarded-video config, the adapter setup and the processing settings;
 * both are required and non-null.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.garvolor.ads2.data.response.IRewardedVideoConfigResponseModel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardedVideoConfigResponseModel(
    override val adapterConfig: RewardedVideoAdapterConfigResponseModel,
    override val processingConfig: RewardedVideoProcessingConfigResponseModel
) : IRewardedVideoConfigResponseModel
