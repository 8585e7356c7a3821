/*
 * Maps a network config to a regular, non-bid interstitial adapter and starts it loading.
 * createAdapter finds the AdNetwork entry whose networkId matches the config and takes an adapter
 * from the provider held for that entry. It picks a loading mode from the id and calls
 * startLoading with the timestamp and the optional price. Whatever startLoading returns, an
 * adapter or null, is what the caller receives, and an unmatched id returns null without touching
 * any provider. Unlike the prebid factory, no bid object is set before loading.
 */
package app.prebid.adapter.factory

import app.ads.core.AdapterMode
import ads.config.network.AdNetwork
import ads.config.network.AdNetworkAdapterConfig
import app.ads.loader.TimedAdHolder
import app.result.UsDollar
import ads.mediation.adapter.Adapter
import ads.mediation.adapter.Adapter as MediationAdapter
import ads.interstitial.adapters.InterstitialAdapterMarkerOne as AdColonyRegularInterstitialAdapter
import ads.interstitial.adapters.InterstitialAdapterMarkerTwo as AdMobRegularInterstitialAdapter
import ads.interstitial.adapters.InterstitialAdapterMarkerThree as AppLovinRegularInterstitialAdapter
import ads.interstitial.adapters.PublisherAdapterContract
import ads.interstitial.adapters.FacebookAdapterContract
import ads.interstitial.adapters.InterstitialAdapterMarkerFour as InMobiRegularInterstitialAdapter
import ads.interstitial.adapters.InterstitialAdapterMarkerFive as InnerActiveRegularInterstitialAdapter
import ads.interstitial.adapters.InterstitialAdapterMarkerSix as MoPubRegularInterstitialAdapter
import ads.interstitial.adapters.InterstitialAdapterMarkerSeven as MobFoxRegularInterstitialAdapter
import ads.interstitial.adapters.InterstitialAdapterMarkerEight as MyTargetRegularInterstitialAdapter
import ads.interstitial.adapters.InterstitialAdapterMarkerNine as PubNativeRegularInterstitialAdapter
import ads.interstitial.adapters.InterstitialAdapterMarkerTen as SmaatoRegularInterstitialAdapter
import ads.interstitial.adapters.InterstitialAdapterMarkerEleven as UnityAdsRegularInterstitialAdapter
import ads.interstitial.adapters.VerizonAdapterContract
import ads.interstitial.adapters.YandexAdapterContract
import javax.inject.Provider as Provider2

/**
 * Picks a regular interstitial adapter for one network config and starts it loading. It covers
 * sixteen networks, with Garvolor served by a generic MediationAdapter. DFP, Facebook, Verizon and
 * Yandex are served by contract types rather than concrete adapter classes.
 */
class PrebidRegularInterstitialAdapterFactory(
    garvolorMediationInterstitialAdapterProvider: Provider2<MediationAdapter>,
    adMobRegularInterstitialAdapter: Provider2<AdMobRegularInterstitialAdapter>,
    dfpRegularInterstitialAdapter: Provider2<PublisherAdapterContract>,
    appLovinRegularInterstitialAdapter: Provider2<AppLovinRegularInterstitialAdapter>,
    facebookRegularInterstitialAdapter: Provider2<FacebookAdapterContract>,
    inMobiRegularInterstitialAdapter: Provider2<InMobiRegularInterstitialAdapter>,
    innerActiveRegularInterstitialAdapter: Provider2<InnerActiveRegularInterstitialAdapter>,
    mobFoxRegularInterstitialAdapter: Provider2<MobFoxRegularInterstitialAdapter>,
    moPubRegularInterstitialAdapter: Provider2<MoPubRegularInterstitialAdapter>,
    myTargetRegularInterstitialAdapter: Provider2<MyTargetRegularInterstitialAdapter>,
    pubNativeRegularInterstitialAdapter: Provider2<PubNativeRegularInterstitialAdapter>,
    smaatoRegularInterstitialAdapter: Provider2<SmaatoRegularInterstitialAdapter>,
    unityAdsRegularInterstitialAdapter: Provider2<UnityAdsRegularInterstitialAdapter>,
    verizonRegularInterstitialAdapter: Provider2<VerizonAdapterContract>,
    yandexRegularInterstitialAdapter: Provider2<YandexAdapterContract>,
    adColonyRegularInterstitialAdapter: Provider2<AdColonyRegularInterstitialAdapter>
): TimedAdHolder() {

    /**
     * Garvolor's provider is typed with Adapter itself, the same type createAdapter returns, while
     * the other fifteen fields hold providers of network-specific adapter or contract types.
     */
    private val garvolorAdapterProvider = garvolorMediationInterstitialAdapterProvider
    private val adMobAdapterProvider = adMobRegularInterstitialAdapter
    private val dfpAdapterProvider = dfpRegularInterstitialAdapter
    private val appLovinAdapterProvider = appLovinRegularInterstitialAdapter
    private val facebookAdapterProvider = facebookRegularInterstitialAdapter
    private val inMobiAdapterProvider = inMobiRegularInterstitialAdapter
    private val innerActiveAdapterProvider = innerActiveRegularInterstitialAdapter
    private val mobFoxAdapterProvider = mobFoxRegularInterstitialAdapter
    private val moPubAdapterProvider = moPubRegularInterstitialAdapter
    private val myTargetAdapterProvider = myTargetRegularInterstitialAdapter
    private val pubNativeAdapterProvider = pubNativeRegularInterstitialAdapter
    private val smaatoAdapterProvider = smaatoRegularInterstitialAdapter
    private val unityAdsAdapterProvider = unityAdsRegularInterstitialAdapter
    private val verizonAdapterProvider = verizonRegularInterstitialAdapter
    private val yandexAdapterProvider = yandexRegularInterstitialAdapter
    private val adColonyAdapterProvider = adColonyRegularInterstitialAdapter

    /**
     * bidPrice may be null and is passed to startLoading as is. The config supplies both the
     * network id used for the lookup and the id that selects the mode.
     */
    fun createAdapter(
        config: AdNetworkAdapterConfig,
        bidPrice: UsDollar?
    ): Adapter? {
        // Both modes are fixed here: StandardMode for a config whose network id is 0, and
        // FallbackMode for any other id.
        val precache = AdapterMode.StandardMode
        val postcache = AdapterMode.FallbackMode
        val dspAdapterId = config.adNetworkId
        var dspAdapterById: Adapter? = null

        // The lookup returns the first enum entry with an equal networkId, so if two entries
        // shared an id, the one declared earlier would win. An id with no entry gives null and
        // takes the else branch below.
        val marker: AdNetwork? = AdNetwork.values().firstOrNull { it.networkId == dspAdapterId }
        // Each branch calls get() only on the provider for the matched network, so no other
        // adapter is requested.
        val adapter: Adapter? = when (marker) {
            AdNetwork.Garvolor -> garvolorAdapterProvider.get()
            AdNetwork.AdMob -> adMobAdapterProvider.get()
            AdNetwork.MoPub -> moPubAdapterProvider.get()
            AdNetwork.Facebook -> facebookAdapterProvider.get()
            AdNetwork.Smaato -> smaatoAdapterProvider.get()
            AdNetwork.InMobi -> inMobiAdapterProvider.get()
            AdNetwork.DFP -> dfpAdapterProvider.get()
            AdNetwork.AppLovin -> appLovinAdapterProvider.get()
            AdNetwork.UnityAds -> unityAdsAdapterProvider.get()
            AdNetwork.AdColony -> adColonyAdapterProvider.get()
            AdNetwork.InnerActive -> innerActiveAdapterProvider.get()
            AdNetwork.PubNative -> pubNativeAdapterProvider.get()
            AdNetwork.MobFox -> mobFoxAdapterProvider.get()
            AdNetwork.Verizon -> verizonAdapterProvider.get()
            AdNetwork.Yandex -> yandexAdapterProvider.get()
            AdNetwork.MyTarget -> myTargetAdapterProvider.get()
            else -> null
        }

        if (adapter != null) {
            // Example: a config whose id is 0 loads in StandardMode, and one whose id is 7 loads
            // in FallbackMode. Because this runs only after the lookup succeeded, StandardMode is
            // used only when some AdNetwork entry has networkId 0.
            val mode = if (config.adNetworkId == 0) {
                precache
            } else {
                postcache
            }
            // startLoading receives the config, the timestamp, the chosen mode and the possibly
            // null price. Its return value, not the adapter taken from the provider, becomes the
            // method's result.
            val result = adapter.startLoading(config, timestamp, mode, bidPrice)
            if (result == null) {
                // The adapter did not start loading
                when (adapter.adapterProcessingType) {
                    AdapterMode.StandardMode -> {
                    }
                    AdapterMode.PrebidMode, AdapterMode.FallbackMode -> {
                        val dspAdapterConfig = adapter.config
                        val dspAdapterNetworkId = dspAdapterConfig.adNetworkId
                    }
                }
            }
            // The result is stored even when null, so a failed start reaches the caller as null
            // rather than as the unstarted adapter.
            dspAdapterById = result
        }
        return dspAdapterById
    }
}
