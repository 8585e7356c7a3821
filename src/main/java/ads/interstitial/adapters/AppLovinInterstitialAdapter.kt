/*
 * Loads and shows AppLovin interstitials through the AppLovinSdk held by the AppLovinAdapter
 * registered in AdNetworkRegistry. The adapter is itself the load, display, click and video
 * listener. onLoaded2 asks the SDK's ad service for the next ad, adReceived stores it and reports
 * loaded, and onShow renders it with a new AppLovinInterstitialAd and then drops it. Since ad is
 * the only readiness state, each ad is shown once and a new load is needed afterwards.
 */
package ads.interstitial.adapters

import ads.config.network.AdNetwork
import ads.init.adapters.AdNetworkRegistry
import ads.init.adapters.AppLovinAdapter
import ads.mediation.adapter.AbstractAdapter
import android.content.Context
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import app.logging.Logger
import app.util.Utils

internal class AppLovinInterstitialAdapter constructor(
    private val context: Context,
    private val adapterProvider: AdNetworkRegistry
) : AbstractAdapter(),
    InterstitialAdapterMarkerThree,
    AppLovinAdLoadListener,
    AppLovinAdDisplayListener,
    AppLovinAdClickListener,
    AppLovinAdVideoPlaybackListener {

    private var ad: AppLovinAd? = null

    override fun onShow() {
        // The SDK is looked up on every show; if no AppLovinAdapter is registered or it has no
        // sdk, the error is reported and nothing is shown.
        val appLovinAdapter =
            adapterProvider.getAdapter(AdNetwork.AppLovin) as? AppLovinAdapter
        val sdk = appLovinAdapter?.appLovinSdk ?: run {
            Utils.reportError("AppLovinRegularInterstitialAdapter: cannot get sdk", Logger.instance)
            return
        }
        val interstitialAd = AppLovinInterstitialAd.create(sdk, context)
        interstitialAd.setAdDisplayListener(this)
        interstitialAd.setAdClickListener(this)
        interstitialAd.setAdVideoPlaybackListener(this)
        interstitialAd.showAndRender(ad)
        // Cleared right after showAndRender so isReady turns false and the same ad is not shown
        // twice.
        ad = null
    }

    override fun onReset() {
        ad = null
    }

    override fun isReady(): Boolean {
        return ad != null
    }

    override fun onLoaded2() {
        val appLovinAdapter =
            adapterProvider.getAdapter(AdNetwork.AppLovin) as? AppLovinAdapter
        // Fails before ad is cleared below, so a previously held ad stays ready when the sdk is
        // missing.
        val sdk = appLovinAdapter?.appLovinSdk ?: run {
            errorListener?.onAdapterError(this, "wrong adapter")
            return
        }

        // Cleared before requesting, so isReady stays false until adReceived stores the new ad.
        ad = null

        // An empty placement id asks for any interstitial-size ad; otherwise the id is used as a
        // zone, e.g. "abc" leads to loadNextAdForZoneId("abc").
        if (config.placementId.isEmpty())
            sdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, this)
        else
            sdk.adService.loadNextAdForZoneId(config.placementId, this)
    }

    /**
     * The nullable ad is stored as delivered and loaded is reported either way.
     */
    override fun adReceived(ad: AppLovinAd?) {
        this.ad = ad
        errorListener?.onAdapterLoaded(this)
    }

    override fun failedToReceiveAd(errorCode: Int) {
        errorListener?.onAdapterError(this, "errorCode: $errorCode")
    }

    override fun adDisplayed(ad: AppLovinAd?) {
        eventListener?.onAdapterExpired(this)
    }

    override fun adHidden(ad: AppLovinAd?) {
        eventListener?.onAdapterReady(this)
        stateListener?.onAdapterFinished(this)
    }

    override fun adClicked(ad: AppLovinAd?) {
        eventListener?.onAdapterFailed(this)
    }

    /**
     * Video playback callbacks forward nothing.
     */
    override fun videoPlaybackBegan(ad: AppLovinAd?) {

    }

    override fun videoPlaybackEnded(ad: AppLovinAd?, v: Double, b: Boolean) {

    }
}
