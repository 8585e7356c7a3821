/*
 * Rewarded video config, pairing adapter settings with processing settings.
 */
package com.garvolor.ads2.data.response

internal interface IRewardedVideoConfigResponseModel {
  val adapterConfig: IRewardedVideoAdapterConfigResponseModel
  val processingConfig: IRewardedVideoProcessingConfigResponseModel
}
