/*
 * Adapts MoPub's static rewarded video API, which takes one process-wide listener and identifies
 * ads by unit id, to one adapter object per unit. The companion keeps a map from unit id to
 * adapter and a single dispatcher listener. onLoaded2 registers the adapter and the dispatcher
 * before loading, and the dispatcher forwards each SDK callback to the adapter registered for that
 * id. isReady and onShow also call the static API with the configured unit id.
 */
package app.ads.rewarded

import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import com.mopub.mobileads.MoPubRewardedVideos
import ad.mediation.adapter.AdapterBase

class MoPubRewarded : AdapterBase(), MoPubRewardedMarker, MoPubRewardedVideoListener {

    /**
     * Readiness comes from the SDK for the configured unit id, not from any state held in this
     * object.
     */
    override fun isReady() : Boolean {
        return MoPubRewardedVideos.hasRewardedVideo(getAdapterConfig().adUnitId)
    }

    override fun onRewardedVideoClicked(adUnitId: String) {
        stateListener?.onAdapterImpression(this)
        stateListener?.onAdapterStarted(this)
    }

    override fun onRewardedVideoClosed(adUnitId: String) {
        stateListener?.onAdapterCompleted(this)
        eventListener?.onAdapterShown(this)
    }

    /**
     * Any completion routed to this adapter counts; routing sends it only to adapters whose unit
     * id is in the adUnitIds set.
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

    override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
    }

    override fun onRewardedVideoStarted(adUnitId: String) {
        stateListener?.onAdapterDismissed(this)
    }

    override fun onLoaded2() {
        // A shared listener is registered on the static entry point before each load. It routes
        // incoming callbacks to the adapter registered for their adUnitId.
        adapters[getAdapterConfig().adUnitId] = this
        MoPubRewardedVideos.setRewardedVideoListener(dispatcher)
        MoPubRewardedVideos.loadRewardedVideo(getAdapterConfig().adUnitId)
    }

    override fun onShow() {
        MoPubRewardedVideos.showRewardedVideo(getAdapterConfig().adUnitId)
    }

    private companion object {
        /**
         * Maps unit id to adapter; a later load with the same id replaces the entry, and this
         * class never removes entries.
         */
        private val adapters = HashMap<String, MoPubRewarded>()

        /**
         * Callbacks for an id with no registered adapter are dropped.
         */
        private val dispatcher = object : MoPubRewardedVideoListener {
            override fun onRewardedVideoClicked(adUnitId: String) {
                adapters[adUnitId]?.onRewardedVideoClicked(adUnitId)
            }

            override fun onRewardedVideoClosed(adUnitId: String) {
                adapters[adUnitId]?.onRewardedVideoClosed(adUnitId)
            }

            override fun onRewardedVideoCompleted(adUnitIds: MutableSet<String>, reward: MoPubReward) {
                // Each listed id is looked up and unknown ids are skipped; distinct calls an
                // adapter once even if it is registered under several ids, so ids {"a","b"} that
                // both map to one adapter give one call.
                adUnitIds.mapNotNull { adapters[it] }.distinct().forEach { it.onRewardedVideoCompleted(adUnitIds, reward) }
            }

            override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
                adapters[adUnitId]?.onRewardedVideoLoadFailure(adUnitId, errorCode)
            }

            override fun onRewardedVideoLoadSuccess(adUnitId: String) {
                adapters[adUnitId]?.onRewardedVideoLoadSuccess(adUnitId)
            }

            override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
                adapters[adUnitId]?.onRewardedVideoPlaybackError(adUnitId, errorCode)
            }

            override fun onRewardedVideoStarted(adUnitId: String) {
                adapters[adUnitId]?.onRewardedVideoStarted(adUnitId)
            }
        }
    }
}
