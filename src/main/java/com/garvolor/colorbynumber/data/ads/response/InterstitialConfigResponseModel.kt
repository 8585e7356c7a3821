/*
 * Holds the parsed interstitial config, made up of timing settings, adapter settings and allowed
 * placements, and exposes it through IInterstitialConfigResponseModel.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonClass
import com.garvolor.ads2.data.response.IInterstitialConfigResponseModel
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement

/**
 * With generateAdapter set, Moshi looks up InterstitialConfigResponseModelJsonAdapter for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class InterstitialConfigResponseModel(
  override val processingConfig: InterstitialProcessingConfigResponseModel,
  override val adapterConfig: InterstitialAdapterConfigResponseModel,
  override val allowedPositions: List<InterstitialPlacement>
) : IInterstitialConfigResponseModel
