/*
 * Wraps a BidMachine rewarded ad as a mediation adapter that receives both the ad's callbacks and
 * the auction request's callbacks. onInitialized creates the RewardedAd and registers this object
 * as its listener. A successful request then calls loadAd, which loads the stored request into
 * that ad. Ad and request callbacks go to the stateListener, eventListener and errorListener
 * inherited from AdapterBase, and every call is null-safe, so an unset listener is skipped.
 */
package app.ads.rewarded

import android.content.Context
import io.bidmachine.AdRequest
import io.bidmachine.models.AuctionResult
import io.bidmachine.rewarded.RewardedAd
import io.bidmachine.rewarded.RewardedListener
import io.bidmachine.rewarded.RewardedRequest
import io.bidmachine.utils.BMError
import ad.mediation.adapter.Adapter
import ad.mediation.adapter.AdapterBase

open class BidMachineRewarded(val context: Context) : AdapterBase(), Adapter, RewardedListener, AdRequest.AdRequestListener<RewardedRequest> {
    var request: RewardedRequest? = null
    var rewardedAd: RewardedAd? = null

    /**
     * True only when an ad object exists, has loaded and reports that it can be shown.
     */
    override fun isReady() : Boolean {
        rewardedAd.let {
            return (it != null) && it.isLoaded && it.canShow()
        }
    }

    override fun onAdClicked(ad: RewardedAd) {
        stateListener?.onAdapterImpression(this)
    }

    override fun onAdClosed(ad: RewardedAd, finished: Boolean) {
        stateListener?.onAdapterCompleted(this)
        eventListener?.onAdapterShown(this)
    }

    override fun onAdExpired(ad: RewardedAd) {
        eventListener?.onAdapterClosed(this)
    }

    override fun onAdImpression(ad: RewardedAd) {
    }

    override fun onAdLoadFailed(ad: RewardedAd, bmError: BMError) {
        errorListener?.onAdapterError(this, bmError.message)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        errorListener?.onAdapterReady(this)
    }

    override fun onAdRewarded(ad: RewardedAd) {
        stateListener?.onAdapterLoaded(this)
    }

    /**
     * A failed show reuses the close path, so listeners get the same two notifications as after a
     * normal close.
     */
    override fun onAdShowFailed(ad: RewardedAd, bmError: BMError) {
        onAdClosed(ad, false)
    }

    override fun onAdShown(ad: RewardedAd) {
        stateListener?.onAdapterDismissed(this)
    }

    override fun onRequestExpired(request: RewardedRequest) {
    }

    override fun onRequestFailed(request: RewardedRequest, bmError: BMError) {
        bmError.message
        errorListener?.onAdapterError(this, bmError.message)
    }

    override fun onRequestSuccess(request: RewardedRequest, result: AuctionResult) {
        loadAd()
    }

    override fun onInitialized() {
        val rewardedAd = RewardedAd(context)
        rewardedAd.setListener(this)
        this.rewardedAd = rewardedAd
    }

    /**
     * cancelLoad from AdapterBase runs before showing; show is skipped when onInitialized has not
     * created the ad.
     */
    override fun onShow() {
        cancelLoad()
        rewardedAd?.show()
    }

    /**
     * Reports "no rewarded video ad" when no request is stored, or when rewardedAd is null so that
     * the safe call yields null.
     */
    fun loadAd() {
        val request = this.request
        if (request == null || rewardedAd?.load(request) == null) {
            errorListener?.onAdapterError(this, "no rewarded video ad")
        }
    }
}
