/*
 * Shows AppLovin incentivized ads. onLoaded2 takes the SDK from the registered AppLovin init
 * adapter, creates the interstitial for the ad unit and preloads it with this adapter as load
 * listener. adReceived keeps the ad and reports ready. onShow passes that ad with this adapter as
 * all four listeners, and their callbacks are mapped onto the state and event listeners.
 */
package app.ads.rewarded

import ad.mediation.adapter.AdapterBase
import android.content.Context
import ads.config.network.AdNetwork
import ads.init.adapters.AdNetworkRegistry
import ads.init.adapters.AppLovinAdapter
import app.logging.Logger
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener

class AppLovinRewardedAdapter(
    private val context: Context,
    private val initAdapterProvider: AdNetworkRegistry
) : AdapterBase(),
    RewardedVariantI,
    AppLovinAdRewardListener,
    AppLovinAdLoadListener,
    AppLovinAdVideoPlaybackListener,
    AppLovinAdDisplayListener,
    AppLovinAdClickListener {
    private var incentivizedAd: AppLovinIncentivizedInterstitial? = null
    private var ad: AppLovinAd? = null

    override fun isReady(): Boolean {
        // False until onLoaded2 has created the interstitial, and false again after onCleanup.
        return incentivizedAd?.isAdReadyToDisplay ?: false
    }

    override fun onLoaded2() {
        (initAdapterProvider.getAdapter(AdNetwork.AppLovin) as? AppLovinAdapter)
            ?.appLovinSdk
            ?.also {
                val interstitial = AppLovinIncentivizedInterstitial.create(adapterConfig.adUnitId, it)
                incentivizedAd = interstitial
                interstitial.preload(this)
            } ?: errorListener?.onAdapterError(this, "wrong init adapter")
    }

    override fun onShow() {
        // If either the interstitial or the received ad is missing, nothing is shown and only a
        // log line is written; no listener is told.
        incentivizedAd?.apply {
            ad?.also {
                show(it, context, this@AppLovinRewardedAdapter, this@AppLovinRewardedAdapter, this@AppLovinRewardedAdapter, this@AppLovinRewardedAdapter)
            } ?: Logger.log("AppLovinRegularRewardedVideoAdapter: cannot get tokenAd")
        } ?: Logger.log("AppLovinRegularRewardedVideoAdapter: cannot get rewardedVideoAd")
    }

    override fun userRewardVerified(ad: AppLovinAd?, reward: MutableMap<String, String>?) {
        // A verified reward is reported as onAdapterLoaded; the other reward outcomes and the
        // playback callbacks below send nothing.
        stateListener?.onAdapterLoaded(this)
    }

    override fun userOverQuota(ad: AppLovinAd?, reward: MutableMap<String, String>?) {
    }

    override fun userRewardRejected(ad: AppLovinAd?, reward: MutableMap<String, String>?) {
    }

    override fun validationRequestFailed(ad: AppLovinAd?, responseCode: Int) {
    }

    override fun userDeclinedToViewAd(ad: AppLovinAd?) {
    }

    override fun videoPlaybackBegan(ad: AppLovinAd?) {
    }

    override fun videoPlaybackEnded(ad: AppLovinAd?, percentViewed: Double, fullyWatched: Boolean) {
    }

    override fun adDisplayed(ad: AppLovinAd?) {
        stateListener?.onAdapterDismissed(this)
    }

    override fun adHidden(ad: AppLovinAd?) {
        stateListener?.onAdapterCompleted(this)
        eventListener?.onAdapterShown(this)
    }

    override fun adClicked(ad: AppLovinAd?) {
        stateListener?.onAdapterImpression(this)
    }

    override fun adReceived(ad: AppLovinAd?) {
        // The received ad is stored for onShow, which cannot show without it.
        this.ad = ad
        errorListener?.onAdapterReady(this)
    }

    override fun failedToReceiveAd(errorCode: Int) {
        errorListener?.onAdapterError(this, "errorCode $errorCode")
    }

    override fun onCleanup() {
        incentivizedAd = null
    }

}
