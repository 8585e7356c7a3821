/*
 * Keeps one rewarded video ad loader per ad unit id and answers the manager's questions about
 * loading, playability and remaining ads from that map. loadNextAd creates a loader when none
 * exists or the current one has run out. Each loader's listener forwards responses to the manager,
 * and responses from adapters outside the allowed collection become errors. markFail and
 * markPlayed drop a unit's loader, so the next load starts fresh.
 */
package com.mopub.mobileads

import android.content.Context

import com.mopub.common.AdFormat
import com.mopub.common.Preconditions
import com.mopub.common.VisibleForTesting
import com.mopub.network.AdLoader
import com.mopub.network.AdResponse
import com.mopub.volley.Request
import com.mopub.volley.VolleyError

import java.util.HashMap

internal class GarvolorRewardedAdsLoaders (
    private val moPubRewardedVideoManager: MoPubRewardedVideoManager,
    private val allowedAdapters: Collection<String>
) : RewardedAdsLoaders(moPubRewardedVideoManager) {
    /**
     * Entries are added only in loadNextAd and removed only by markFail, markPlayed and
     * clearMapping.
     */
    private val mAdUnitToAdLoader =
        HashMap<String, AdLoaderRewardedVideo>()

    override fun canPlay(adUnitId: String): Boolean {
        val adLoader = mAdUnitToAdLoader[adUnitId]
        // A unit counts as playable only after its loader has delivered a response. A unit never
        // loaded returns false.
        return adLoader != null && adLoader.lastDeliveredResponse != null
    }

    @VisibleForTesting
    override fun clearMapping() {
        mAdUnitToAdLoader.clear()
    }

    override fun creativeDownloadSuccess(adUnitId: String) {
        val adLoader = mAdUnitToAdLoader[adUnitId]
        adLoader?.creativeDownloadSuccess()
    }

    @VisibleForTesting
    internal override fun getLoadersMap(): Map<String, AdLoaderRewardedVideo> {
        return mAdUnitToAdLoader
    }

    override fun hasMoreAds(adUnitId: String): Boolean {
        val adLoader = mAdUnitToAdLoader[adUnitId]
        return adLoader != null && adLoader.hasMoreAds()
    }

    /**
     * The containsKey check guards the !!, so an unknown unit reports false instead of throwing.
     */
    override fun isLoading(adUnitId: String): Boolean =
        mAdUnitToAdLoader.containsKey(adUnitId) && mAdUnitToAdLoader[adUnitId]!!.isRunning

    override fun loadNextAd(
        context: Context,
        adUnitId: String,
        adUrlString: String,
        errorCode: MoPubErrorCode?
    ): Request<*>? {
        Preconditions.checkNotNull(adUnitId)
        Preconditions.checkNotNull(context)

        var adLoader = mAdUnitToAdLoader[adUnitId]
        // A loader with ads left is reused so it continues through its remaining responses.
        // Otherwise a new loader built from the given URL replaces the old entry.
        if (adLoader == null || !adLoader.hasMoreAds()) {
            adLoader = AdLoaderRewardedVideo(
                adUrlString,
                AdFormat.REWARDED_VIDEO,
                adUnitId,
                context,
                RewardedVideoRequestListener(adUnitId)
            )
            mAdUnitToAdLoader[adUnitId] = adLoader
        }
        // The error code from the previous attempt is handed to the loader. The returned request
        // may be null.
        return adLoader.loadNextAd(errorCode)
    }

    /**
     * After the loader is dropped, canPlay, hasMoreAds and isLoading report false, and the next
     * loadNextAd builds a new loader.
     */
    override fun markFail(adUnitId: String) {
        Preconditions.checkNotNull(adUnitId)

        if (mAdUnitToAdLoader.containsKey(adUnitId)) {
            mAdUnitToAdLoader.remove(adUnitId)
        }
    }

    override fun markPlayed(adUnitId: String) {
        Preconditions.checkNotNull(adUnitId)

        if (mAdUnitToAdLoader.containsKey(adUnitId)) {
            mAdUnitToAdLoader.remove(adUnitId)
        }
    }

    override fun onRewardedVideoClicked(adUnitId: String, context: Context) {
        Preconditions.checkNotNull(adUnitId)
        Preconditions.checkNotNull(context)

        mAdUnitToAdLoader[adUnitId]?.trackClick(context)
    }

    override fun onRewardedVideoStarted(adUnitId: String, context: Context) {
        Preconditions.checkNotNull(adUnitId)
        Preconditions.checkNotNull(context)

        mAdUnitToAdLoader[adUnitId]?.trackImpression(context)
    }

    /**
     * One listener is created for each new loader and is bound to that loader's ad unit id.
     */
    inner class RewardedVideoRequestListener(val adUnitId: String) : AdLoader.Listener {
        /**
         * A rejected response is reported for the response's own ad unit id, not the listener's,
         * and the !! throws if the response carries none.
         */
        override fun onSuccess(response: AdResponse) {
            // only adapters from the allowed list may deliver ads
            if (allowedAdapters.contains(response.customEventClassName))
                moPubRewardedVideoManager.onAdSuccess(response)
            else
                moPubRewardedVideoManager.onAdError(VolleyError("adapter not enabled"), response.adUnitId!!)
        }

        override fun onErrorResponse(volleyError: VolleyError) {
            // The loader's mFailed field is true only while onAdError runs and is false again
            // afterward.
            mAdUnitToAdLoader[adUnitId]?.setFailed(true)
            moPubRewardedVideoManager.onAdError(volleyError, adUnitId)
            mAdUnitToAdLoader[adUnitId]?.setFailed(false)
        }
    }
}
