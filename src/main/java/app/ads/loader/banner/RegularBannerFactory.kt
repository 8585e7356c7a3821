/*
 * Picks and loads a regular banner adapter for a configured ad network. selectAdapter resolves the
 * config's network id to an AdNetwork and asks only the matching provider for an adapter. It then
 * loads that adapter with the inherited timestamp, the price and a mode chosen from the id.
 * Networks with no banner adapter here and unknown ids give null, as does a load that returns
 * null.
 */
package app.ads.loader.banner

import app.result.UsDollar
import ads.config.network.AdNetwork
import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdapterMode.FallbackMode
import app.ads.core.AdapterMode.PrebidMode
import app.ads.core.AdapterMode.StandardMode
import app.ads.adapter.AdAdapter
import banner.mediation.MediationBannerAdapter
import ads.banner.adapters.AdMobBannerAdapter
import ads.banner.adapters.AppLovinBannerAdapter
import ads.banner.adapters.AdColonyBannerAdapter
import ads.banner.adapters.DfpBannerAdapter
import ads.banner.adapters.DummyBannerAdapter
import ads.banner.adapters.FacebookBannerAdapter
import ads.banner.adapters.InMobiBannerAdapter
import ads.banner.adapters.FyberBannerAdapter
import ads.banner.adapters.MoPubBannerAdapter
import ads.banner.adapters.MobFoxBannerAdapter
import ads.banner.adapters.MyTargetBannerAdapter
import ads.banner.adapters.HyBidBannerAdapter
import ads.banner.adapters.SmaatoBannerAdapter
import ads.banner.adapters.UnityBannerAdapter
import ads.banner.adapters.VerizonBannerAdapter
import ads.banner.adapters.YandexBannerAdapter
import app.ads.nativebanner.NativeBannerAd
import app.ads.loader.TimedAdHolder
import javax.inject.Provider

/**
 * Each provider backs one AdNetwork branch in selectAdapter; a new provider has no effect until a
 * branch uses it.
 */
internal class RegularBannerFactory(
        private val dummyAdapter: Provider<DummyBannerAdapter>,
        private val mediationAdapter: Provider<MediationBannerAdapter>,
        private val adMobAdapter: Provider<AdMobBannerAdapter>,
        private val dfpAdapter: Provider<DfpBannerAdapter>,
        private val appLovinAdapter: Provider<AppLovinBannerAdapter>,
        private val inMobiAdapter: Provider<InMobiBannerAdapter>,
        private val facebookAdapter: Provider<FacebookBannerAdapter>,
        private val adMobNativeAdapter: Provider<NativeBannerAd>,
        private val innerActiveAdapter: Provider<FyberBannerAdapter>,
        private val mobFoxAdapter: Provider<MobFoxBannerAdapter>,
        private val moPubAdapter: Provider<MoPubBannerAdapter>,
        private val myTargetAdapter: Provider<MyTargetBannerAdapter>,
        private val pubNativeAdapter: Provider<HyBidBannerAdapter>,
        private val smaatoAdapter: Provider<SmaatoBannerAdapter>,
        private val unityAdsAdapter: Provider<UnityBannerAdapter>,
        private val verizonAdapter: Provider<VerizonBannerAdapter>,
        private val yandexAdapter: Provider<YandexBannerAdapter>,
        private val adColonyAdapter: Provider<AdColonyBannerAdapter>
) : TimedAdHolder() {

    fun selectAdapter(config: AdNetworkAdapterConfig, price: UsDollar?): AdAdapter? {

        val standardAdapterType = StandardMode
        val fallbackAdapterType = FallbackMode
        // An id that matches no AdNetwork value leaves adNetwork null, and the null branch below
        // turns that into a null result.
        val adNetwork = AdNetwork.values().find { it.networkId == config.adNetworkId }

        // This when is an expression with no else, so it must list every AdNetwork value plus
        // null. A new enum value fails to compile until it is placed here, whereas
        // PrebidBannerFactory's else maps it to null.
        var adapter = when (adNetwork) {

            AdNetwork.AdColony -> adColonyAdapter.get()
            AdNetwork.AdMob -> adMobAdapter.get()
            AdNetwork.AppLovin -> appLovinAdapter.get()
            // AdMobNative is served by the native banner provider rather than by a banner adapter
            // class.
            AdNetwork.AdMobNative -> adMobNativeAdapter.get()
            AdNetwork.DFP -> dfpAdapter.get()
            AdNetwork.Dummy -> dummyAdapter.get()
            AdNetwork.Facebook -> facebookAdapter.get()
            AdNetwork.InMobi -> inMobiAdapter.get()
            AdNetwork.InnerActive -> innerActiveAdapter.get()
            AdNetwork.Garvolor -> mediationAdapter.get()
            AdNetwork.MobFox -> mobFoxAdapter.get()
            AdNetwork.MoPub -> moPubAdapter.get()
            AdNetwork.MyTarget -> myTargetAdapter.get()
            AdNetwork.PubNative -> pubNativeAdapter.get()
            AdNetwork.Smaato -> smaatoAdapter.get()
            AdNetwork.Yandex -> yandexAdapter.get()
            AdNetwork.UnityAds -> unityAdsAdapter.get()
            AdNetwork.Verizon -> verizonAdapter.get()

            // None of the networks in this group has a regular banner adapter here; Amazon and
            // BidMachine are among those that PrebidBannerFactory maps instead.
            AdNetwork.Amazon, null,
            AdNetwork.Vungle, AdNetwork.OpenX, AdNetwork.IronSource,
            AdNetwork.DFPNative, AdNetwork.Tapjoy, AdNetwork.Mintegral,
            AdNetwork.Tappx, AdNetwork.Chartboost, AdNetwork.MoPubNoPrebid,
            AdNetwork.BidMachine
            -> null
        }
        return adapter?.let {
            // A network id of 0 loads in standard mode, any other id in fallback mode
            val adapterType = if (config.adNetworkId == 0) {
                standardAdapterType
            } else {
                fallbackAdapterType
            }
            // The timestamp passed here is the inherited field, which stays 0 unless it was set
            // before the call.
            val loadSuccess = it.loadAdapter(config, timestamp, adapterType, price)
            // A non-null load is returned as is. On null, the adapter's own processing type picks
            // the branch rather than the mode passed in, and every branch yields null. For
            // example, id 0 with a failed load returns null whether the adapter reports
            // StandardMode or FallbackMode.
            return if (loadSuccess != null) loadSuccess
            else when (it.adapterProcessingType) {
                StandardMode -> null
                FallbackMode, PrebidMode -> {
                    timestamp
                    null
                }
            }
        }
    }
}
