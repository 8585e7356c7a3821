/*
 * Rewarded video processing settings, holding only a reload delay as Long.
 */
package com.garvolor.ads2.data.response

internal interface IRewardedVideoProcessingConfigResponseModel {
  val reloadDelay: Long
}
