package app.ads.loader.banner

import app.result.UsDollar
import ads.config.network.AdNetwork
import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdapterMode.FallbackMode
import app.ads.core.AdapterMode.PrebidMode
import app.ads.core.AdapterMode.StandardMode
import app.ads.adapter.AdAdapter
import banner.mediation.MediationBannerAdapter
import app.ads.view.core.adapter.regular.banner.AdMobBanner
import app.ads.view.core.adapter.regular.banner.AppLovinBanner
import app.ads.view.core.adapter.regular.banner.ColonyBanner
import app.ads.view.core.adapter.regular.banner.DfpBanner
import app.ads.view.core.adapter.regular.banner.DummyRegularBanner
import app.ads.view.core.adapter.regular.banner.FacebookRegularBanner
import app.ads.view.core.adapter.regular.banner.InMobiBanner
import app.ads.view.core.adapter.regular.banner.InnerActiveBanner
import app.ads.view.core.adapter.regular.banner.MoPubBanner
import app.ads.view.core.adapter.regular.banner.MobfoxBanner
import app.ads.view.core.adapter.regular.banner.MyTargetBanner
import app.ads.view.core.adapter.regular.banner.PubNativeBanner
import app.ads.view.core.adapter.regular.banner.SmaatoRegularBanner
import app.ads.view.core.adapter.regular.banner.UnityAdsBanner
import app.ads.view.core.adapter.regular.banner.VerizonRegularBanner
import app.ads.view.core.adapter.regular.banner.YandexBanner
import app.ads.view.core.adapter.regular.nativead.AdMobNativeBanner
import app.ads.loader.TimedAdHolder
import javax.inject.Provider

class RegularBannerFactory(
        private val dummyAdapter: Provider<DummyRegularBanner>,
        private val mediationAdapter: Provider<MediationBannerAdapter>,
        private val adMobAdapter: Provider<AdMobBanner>,
        private val dfpAdapter: Provider<DfpBanner>,
        private val appLovinAdapter: Provider<AppLovinBanner>,
        private val inMobiAdapter: Provider<InMobiBanner>,
        private val facebookAdapter: Provider<FacebookRegularBanner>,
        private val adMobNativeAdapter: Provider<AdMobNativeBanner>,
        private val innerActiveAdapter: Provider<InnerActiveBanner>,
        private val mobFoxAdapter: Provider<MobfoxBanner>,
        private val moPubAdapter: Provider<MoPubBanner>,
        private val myTargetAdapter: Provider<MyTargetBanner>,
        private val pubNativeAdapter: Provider<PubNativeBanner>,
        private val smaatoAdapter: Provider<SmaatoRegularBanner>,
        private val unityAdsAdapter: Provider<UnityAdsBanner>,
        private val verizonAdapter: Provider<VerizonRegularBanner>,
        private val yandexAdapter: Provider<YandexBanner>,
        private val adColonyAdapter: Provider<ColonyBanner>
) : TimedAdHolder() {

    /**
     * Maps the config's network id to a regular banner adapter and loads it. Returns null for an
     * unknown id, for a network with no regular banner adapter, or when loading returns null.
     */
    fun selectAdapter(config: AdNetworkAdapterConfig, price: UsDollar?): AdAdapter? {

        // One of these two modes is picked per call below from the network id.
        val standardAdapterType = StandardMode
        val fallbackAdapterType = FallbackMode
        // An id that matches no AdNetwork gives null, which is handled below with the unsupported
        // networks.
        val adNetwork = AdNetwork.values().find { it.networkId == config.adNetworkId }

        // This when has no else branch and lists every AdNetwork value plus null. A newly added
        // enum value stops compilation until it is placed here.
        var adapter = when (adNetwork) {

            AdNetwork.ADCOLONY -> adColonyAdapter.get()
            AdNetwork.ADMOB -> adMobAdapter.get()
            AdNetwork.APPLOVIN -> appLovinAdapter.get()
            AdNetwork.ADMOB_BANNER_NATIVE -> adMobNativeAdapter.get()
            AdNetwork.DFP -> dfpAdapter.get()
            AdNetwork.DUMMY -> dummyAdapter.get()
            AdNetwork.FACEBOOK -> facebookAdapter.get()
            AdNetwork.INMOBI -> inMobiAdapter.get()
            AdNetwork.INNERACTIVE -> innerActiveAdapter.get()
            AdNetwork.MEDIATION -> mediationAdapter.get()
            AdNetwork.MOBFOX -> mobFoxAdapter.get()
            AdNetwork.MOPUB -> moPubAdapter.get()
            AdNetwork.MYTARGET -> myTargetAdapter.get()
            AdNetwork.PUBNATIVE -> pubNativeAdapter.get()
            AdNetwork.SMAATO -> smaatoAdapter.get()
            AdNetwork.YANDEX -> yandexAdapter.get()
            AdNetwork.UNITY_ADS -> unityAdsAdapter.get()
            AdNetwork.VERIZON -> verizonAdapter.get()

            // These networks have no regular banner adapter here. AMAZON and BID_MACHINE are
            // mapped by PrebidBannerFactory instead.
            AdNetwork.AMAZON, null,
            AdNetwork.ADMOB_APP_OPEN,
            AdNetwork.FLURRY, AdNetwork.UNITY_INTERSTITIAL,
            AdNetwork.UNITY_REWARDED,
            AdNetwork.GOOGLE_REWARDED, AdNetwork.GOOGLE_INTERSTITIAL,
            AdNetwork.CHARTBOOST, AdNetwork.ONE_SIGNAL,
            AdNetwork.APPLOVIN_REWARDED,
            AdNetwork.BID_MACHINE
            -> null
        }
        return adapter?.let {
            // A network id of 0 loads in standard mode, any other id in fallback mode
            val adapterType = if (config.adNetworkId == 0) {
                standardAdapterType
            } else {
                fallbackAdapterType
            }
            // Each load uses the shared timestamp and the given price, which may be null.
            val loadSuccess = it.loadAdapter(config, timestamp, adapterType, price)
            // A failed load yields null whatever the adapter's processing mode.
            return if (loadSuccess != null) loadSuccess
            else when (it.adapterProcessingType) {
                StandardMode -> null
                FallbackMode, PrebidMode -> {
                    it.config.timestamp
                    null
                }
            }
        }
    }
}
