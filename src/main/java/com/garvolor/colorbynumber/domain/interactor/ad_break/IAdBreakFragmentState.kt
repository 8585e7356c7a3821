package com.garvolor.colorbynumber.domain.interactor.ad_break

import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.HintsCount

/**
 * The ad-break popup's arguments kept in its saved state: which interstitial to show and how
 * many hints it rewards.
 */
interface IAdBreakFragmentState {

    val interstitialType: AdBreakInterstitialType

    val rewardHintsCount: HintsCount
}
