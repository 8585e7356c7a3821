package app.ads.interactor2

import action.log.ActionClickLog
import action.log.ActionViewLog
import ads.config.network.AdFormat2
import ads.view.AnalyticsSink
import ads.view.DebugListener
import event.log.MediationCycleLog

/**
 * Gathers the ad listener and sink interfaces (banner events and statistics, interstitial and
 * rewarded video statistics, tracker logs, the session's ad origin) so one object can implement
 * them all.
 */
interface ProductsContract :
    DebugListener,
    AnalyticsSink {
    fun onConsentChanged(consent: Boolean)

    fun interstitialRequest(id: Int)
    fun interstitialResponse(id: Int, success: Boolean, timeMillis: Long)
    fun interstitialShown(id: Int, label: String?)
    fun interstitialImpression(id: Int)
    fun interstitialClick(id: Int, label: String?)
    fun onInterstitialError(id: Int)
    fun onInterstitialHidden()
    fun onInterstitialLoaded()

    fun rewardedVideoRequest(id: Int)
    fun rewardedVideoResponse(id: Int, success: Boolean, timeMillis: Long)
    fun rewardedVideoShown(id: Int, label: String?)
    fun rewardedVideoImpression(id: Int)
    fun rewardedVideoClick(id: Int, label: String?)
    fun onRewardedVideoLoaded()
    fun onRewardedVideoError(id: Int)
    fun onRewardedVideoReward(id: Int)
    fun onRewardedVideoHidden()

    fun trackAdResult(adType: AdFormat2, log: ActionViewLog)
    fun adMediationCycleComplete(adType: AdFormat2, log: MediationCycleLog)
    fun logAdEvent(adType: AdFormat2, log: ActionClickLog)

    fun activateBanner()
    fun activateInterstitial()
    fun activateRewardedVideo()
}
