/*
 * Carries the two interstitial timing values, minShowDelay and reloadDelay, as required Long
 * fields behind IInterstitialProcessingConfigResponseModel.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonClass
import com.garvolor.ads2.data.response.IInterstitialProcessingConfigResponseModel

@JsonClass(generateAdapter = true)
data class InterstitialProcessingConfigResponseModel(
  override val minShowDelay: Long,
  override val reloadDelay: Long
) : IInterstitialProcessingConfigResponseModel
