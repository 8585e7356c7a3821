package app.ads.rewarded

import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import com.mopub.mobileads.MoPubRewardedVideos
import ad.mediation.adapter.AdapterBase

/**
 * MoPub rewarded videos are driven through static MoPubRewardedVideos calls keyed by unit id. This
 * adapter therefore holds no ad object.
 */
class MoPubRewarded : AdapterBase(), MoPubRewardedMarker, MoPubRewardedVideoListener {

    override fun isReady() : Boolean {
        // Readiness comes only from the SDK's state for the configured unit id.
        return MoPubRewardedVideos.hasRewardedVideo(getAdapterConfig().adUnitId)
    }

    override fun onRewardedVideoClicked(adUnitId: String) {
        // A click reports two state events, in this order.
        stateListener?.onAdapterImpression(this)
        stateListener?.onAdapterStarted(this)
    }

    override fun onRewardedVideoClosed(adUnitId: String) {
        stateListener?.onAdapterCompleted(this)
        eventListener?.onAdapterShown(this)
    }

    /**
     * Any completion reported to this listener counts, since the adUnitIds set is not checked
     * against the configured id.
     */
    override fun onRewardedVideoCompleted(adUnitIds: MutableSet<String>, reward: MoPubReward) {
        stateListener?.onAdapterLoaded(this)
    }

    override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
        errorListener?.onAdapterError(this, errorCode.toString())
    }

    override fun onRewardedVideoLoadSuccess(adUnitId: String) {
        errorListener?.onAdapterReady(this)
    }

    /**
     * Playback errors are not forwarded to any listener.
     */
    override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
    }

    override fun onRewardedVideoStarted(adUnitId: String) {
        stateListener?.onAdapterDismissed(this)
    }

    override fun onLoaded2() {
        // The listener is registered on the static entry point before each load. Incoming
        // callbacks carry an adUnitId that this class never compares with its own.
        MoPubRewardedVideos.setRewardedVideoListener(this)
        MoPubRewardedVideos.loadRewardedVideo(getAdapterConfig().adUnitId)
    }

    override fun onShow() {
        // Shows without checking isReady first. The SDK is asked by unit id only.
        MoPubRewardedVideos.showRewardedVideo(getAdapterConfig().adUnitId)
    }
}
