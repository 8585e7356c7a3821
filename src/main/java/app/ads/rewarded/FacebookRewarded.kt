/*
 * Wraps a Facebook Audience Network rewarded video as a mediation adapter. onLoaded2 builds a new
 * ad for the configured unit id with this object as its listener. onAdLoaded then arms a one-hour
 * timer and reports ready, onShow cancels it and shows, and onCleanup destroys the ad.
 */
package app.ads.rewarded

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import ad.mediation.adapter.AdapterBase
import ad.mediation.adapter.ListenerNotifier
import ads.timer.WeakTargetTimer
import java.util.concurrent.TimeUnit

open class FacebookRewarded(val context: Context) : AdapterBase(), FacebookRewardedMarker, RewardedVideoAdListener {
    var rewardedVideoAd: RewardedVideoAd? = null

    /**
     * Ready means an ad object exists, is loaded and has not been invalidated.
     */
    override fun isReady() : Boolean {
        rewardedVideoAd.let {
            return (it != null) && it.isAdLoaded && !it.isAdInvalidated
        }
    }

    override fun onAdClicked(ad: Ad) {
        stateListener?.onAdapterImpression(this)
    }

    override fun onAdLoaded(ad: Ad) {
        cancelLoad()
        // The one-hour timer gets this adapter and a ListenerNotifier for it as its timeout
        // action, replacing the handle dealt with by cancelLoad just above.
        loadHandle = WeakTargetTimer(TimeUnit.HOURS.toMillis(1), this, onTimeout = ListenerNotifier(this))
        errorListener?.onAdapterReady(this)
    }

    override fun onError(ad: Ad, error: AdError) {
        error.errorMessage
        // Falls back to "error" when the SDK gives no message.
        errorListener?.onAdapterError(this, error.errorMessage ?: "error")
    }

    override fun onLoggingImpression(ad: Ad) {
        stateListener?.onAdapterDismissed(this)
    }

    override fun onRewardedVideoClosed() {
        stateListener?.onAdapterCompleted(this)
        eventListener?.onAdapterShown(this)
    }

    override fun onRewardedVideoCompleted() {
        stateListener?.onAdapterLoaded(this)
    }

    override fun onLoaded2() {
        val rewardedVideoAd = RewardedVideoAd(context, getAdapterConfig().adUnitId)
        val config = rewardedVideoAd.buildLoadAdConfig().withAdListener(this).build()
        rewardedVideoAd.loadAd(config)
        this.rewardedVideoAd = rewardedVideoAd
    }

    override fun onShow() {
        cancelLoad()
        rewardedVideoAd?.show()
    }

    override fun onCleanup() {
        rewardedVideoAd?.destroy()
        rewardedVideoAd = null
    }
}
