// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import com.garvolor.colorbynumber.domain.model.RewardedVideoState

/** Ads of the SDK. The stand-in shows none. */
interface ICoreAdsApi {
    fun logRewardedIntention(placement: String, buttonRendered: Boolean) {}

    /** Logs that the app skipped an interstitial for the given placement, and why. */
    fun logInterstitialClientSkipped(placement: String, reason: InterstitialReason) {}

    /** The stand-in never loads a rewarded video. */
    fun getRewardedVideoState(): RewardedVideoState = RewardedVideoState.NotReady
}
