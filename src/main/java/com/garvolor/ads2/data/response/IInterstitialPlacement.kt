/*
 * Interstitial placement, identified only by its raw string value.
 */
package com.garvolor.ads2.data.response

internal interface IInterstitialPlacement {
  val rawValue: String
}
