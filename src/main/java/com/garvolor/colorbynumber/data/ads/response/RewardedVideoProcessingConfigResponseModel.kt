/*
 * Holds rewarded-video processing settings: a single required reloadDelay, read from JSON as a
 * Long.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.garvolor.ads2.data.response.IRewardedVideoProcessingConfigResponseModel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardedVideoProcessingConfigResponseModel(
    override val reloadDelay: Long
) : IRewardedVideoProcessingConfigResponseModel
