/*
 * Banner config, pairing network adapter settings with processing timing settings.
 */
package com.garvolor.ads2.data.response

internal interface IBannerConfigResponseModel {
  val adapterConfig: IBannerAdapterConfigResponseModel
  val processingConfig: IBannerProcessingConfigResponseModel
}
