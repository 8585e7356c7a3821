/*
 * Interstitial timing as Longs: minimum delay between shows, and reload delay.
 */
package com.garvolor.ads2.data.response

internal interface IInterstitialProcessingConfigResponseModel {
  val minShowDelay: Long
  val reloadDelay: Long
}
