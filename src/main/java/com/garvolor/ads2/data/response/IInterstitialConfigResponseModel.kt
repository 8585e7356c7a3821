/*
 * Interstitial config: allowed placements, plus adapter settings and processing settings.
 */
package com.garvolor.ads2.data.response

internal interface IInterstitialConfigResponseModel {
  val allowedPositions: List<IInterstitialPlacement>
  val adapterConfig: IInterstitialAdapterConfigResponseModel
  val processingConfig: IInterstitialProcessingConfigResponseModel
}
