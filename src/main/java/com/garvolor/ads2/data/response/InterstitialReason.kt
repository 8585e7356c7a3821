/*
 * Four interstitial reasons, each mapped to a fixed raw string value.
 */
package com.garvolor.ads2.data.response

internal enum class InterstitialReason(val rawValue: String) {
  COOLDOWN_DUE_TO_INTERSTITIAL("Cooldown_DueToInterstitial"),
  NO_AD("No_Ad"),
  NO_INTERNET("No_Internet"),
  POSITION_DISABLED("Position_Disabled")
}
