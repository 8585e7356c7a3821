/*
 * Two interstitial ad break kinds, InGame and InGameInterval, as fixed constants.
 */
package com.garvolor.colorbynumber.domain.model

enum class AdBreakInterstitialType {
    InGame, InGameInterval,
}
