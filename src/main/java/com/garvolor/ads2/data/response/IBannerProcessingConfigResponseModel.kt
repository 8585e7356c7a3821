/*
 * Banner timing values as Longs: preload interval, reload delay and show interval.
 */
package com.garvolor.ads2.data.response

internal interface IBannerProcessingConfigResponseModel {
  val preloadInterval: Long
  val reloadDelay: Long
  val showInterval: Long
}
