/*
 * Shows Google Mobile Ads rewarded ads. onInitialized creates the RewardedAd for the ad unit,
 * onLoaded2 loads it with loadCallback, which reports ready or error, and onShow presents it with
 * showCallback. The shown flag keeps isReady false from a show until the next load. onCleanup
 * drops the ad, so onInitialized must run again before the next load.
 */
package app.ads.rewarded

import ad.mediation.adapter.AdapterBase
import android.content.Context
import ads.view.ActivityBridge
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdMobRewardedAdapter(
    private val context: Context,
    private val activityDataSource: ActivityBridge
) : AdapterBase(), RewardedVariantH {

    private var rewardedAd: RewardedAd? = null
    private var shown = false

    override fun isReady(): Boolean {
        return rewardedAd?.isLoaded == true && !shown
    }

    override fun onLoaded2() {
        MobileAds.setRequestConfiguration(
            RequestConfiguration
                .Builder()
                .build()
        )
        // Does nothing if onInitialized has not run or onCleanup has cleared the ad; in that case
        // no load callback fires.
        rewardedAd?.loadAd(AdRequest.Builder().build(), loadCallback)
        shown = false
    }

    override fun onShow() {
        val activity = activityDataSource.activity
        shown = true
        rewardedAd?.show(activity, showCallback)
        // Without an activity, the error is reported after show has already been called and shown
        // is already true, so isReady stays false until the next load.
        activity ?: errorListener?.onAdapterError(this, "no activity")
    }

    private val showCallback = object : RewardedAdCallback() {
        // A failed show sends dismissed and completed, as opening and then closing do, but follows
        // them with onAdapterClosed instead of onAdapterShown.
        override fun onRewardedAdFailedToShow(adError: AdError?) {
            stateListener?.onAdapterDismissed(this@AdMobRewardedAdapter)
            stateListener?.onAdapterCompleted(this@AdMobRewardedAdapter)
            eventListener?.onAdapterClosed(this@AdMobRewardedAdapter)
        }

        override fun onUserEarnedReward(rewardItem: RewardItem) {
            stateListener?.onAdapterLoaded(this@AdMobRewardedAdapter)
        }

        override fun onRewardedAdOpened() {
            stateListener?.onAdapterDismissed(this@AdMobRewardedAdapter)
        }

        override fun onRewardedAdClosed() {
            stateListener?.onAdapterCompleted(this@AdMobRewardedAdapter)
            eventListener?.onAdapterShown(this@AdMobRewardedAdapter)
        }
    }

    private val loadCallback = object : RewardedAdLoadCallback() {
        override fun onRewardedAdFailedToLoad(error: LoadAdError?) {
            errorListener?.onAdapterError(this@AdMobRewardedAdapter, error?.message ?: "error")
        }

        override fun onRewardedAdLoaded() {
            errorListener?.onAdapterReady(this@AdMobRewardedAdapter)
        }
    }

    override fun onInitialized() {
        rewardedAd = RewardedAd(context, adapterConfig.adUnitId)
    }

    override fun onCleanup() {
        rewardedAd = null
    }
}
