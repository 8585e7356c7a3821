/*
 * Builds and initializes a rewarded adapter for a network config from thirteen injected providers,
 * one for each network entry it supports. createAdapter resolves the config's network id to an
 * AdNetwork entry and takes an adapter from the matching provider. It then initializes that
 * adapter with the config, the timestamp, a mode chosen from the id and the optional extra. Each
 * provider is also exposed publicly, so callers can take adapters directly. An id with no matching
 * entry, or an entry without a provider, gives null.
 */
package app.ads.prebid.rewarded

import ads.config.network.AdNetwork
import ads.config.network.AdNetwork.AdColony as ADCOLONY
import ads.config.network.AdNetwork.AdMob as ADMOB
import ads.config.network.AdNetwork.AppLovin as APPLOVIN
import ads.config.network.AdNetwork.DFP as DFP
import ads.config.network.AdNetwork.Facebook as FACEBOOK
import ads.config.network.AdNetwork.InMobi as INMOBI
import ads.config.network.AdNetwork.InnerActive as INNERACTIVE
import ads.config.network.AdNetwork.Garvolor as MEDIATION
import ads.config.network.AdNetwork.MoPub as MOPUB
import ads.config.network.AdNetwork.MyTarget as MYTARGET
import ads.config.network.AdNetwork.Smaato as SMAATO
import ads.config.network.AdNetwork.UnityAds as UNITYADS
import ads.config.network.AdNetwork.Yandex as YANDEX
import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdapterMode.FallbackMode
import app.ads.core.AdapterMode.PrebidMode
import app.ads.core.AdapterMode.StandardMode
import ad.mediation.adapter.Adapter
import ad.mediation.adapter.Adapter as MediationAdapter
import app.ads.rewarded.RewardedVariantG as AdColonyRegularRewardedVideoAdapter
import app.ads.rewarded.RewardedVariantH as AdMobRegularRewardedVideoAdapter
import app.ads.rewarded.AdMobRewardedMarker
import app.ads.rewarded.RewardedVariantI as AppLovinRegularRewardedVideoAdapter
import app.ads.rewarded.FacebookRewardedMarker
import app.ads.rewarded.FyberRewardedMarker
import app.ads.rewarded.InMobiRewardedMarker
import app.ads.rewarded.MoPubRewardedMarker
import ad.mediation.adapter.Adapter as MyTargetRegularRewardedVideoAdapter
import ad.mediation.adapter.Adapter as SmaatoRegularRewardedVideoAdapter
import ad.mediation.adapter.Adapter as UnityAdsRegularRewardedVideoAdapter
import ad.mediation.adapter.Adapter as YandexRegularRewardedVideoAdapter
import app.ads.loader.TimedAdHolder
import app.result.UsDollar

/**
 * Five of the provider types, the mediation one and the MyTarget, Smaato, UnityAds and Yandex
 * ones, are import aliases of the same Adapter type; the other eight use their own variant or
 * marker types.
 */
class RegularRewardedAdapterProviders(
    mediationRewardedVideoAdapterProvider: javax.inject.Provider<MediationAdapter>,
    adMobRegularRewardedVideoAdapterProvider: javax.inject.Provider<AdMobRegularRewardedVideoAdapter>,
    dfpRegularRewardedVideoAdapter: javax.inject.Provider<AdMobRewardedMarker>,
    appLovinRegularRewardedVideoAdapter: javax.inject.Provider<AppLovinRegularRewardedVideoAdapter>,
    facebookRegularRewardedVideoAdapter: javax.inject.Provider<FacebookRewardedMarker>,
    inMobiRegularRewardedVideoAdapter: javax.inject.Provider<InMobiRewardedMarker>,
    innerActiveRegularRewardedVideoAdapter: javax.inject.Provider<FyberRewardedMarker>,
    moPubRegularRewardedVideoAdapter: javax.inject.Provider<MoPubRewardedMarker>,
    myTargetRegularRewardedVideoAdapter: javax.inject.Provider<MyTargetRegularRewardedVideoAdapter>,
    smaatoRegularRewardedVideoAdapter: javax.inject.Provider<SmaatoRegularRewardedVideoAdapter>,
    unityAdsRegularRewardedVideoAdapter: javax.inject.Provider<UnityAdsRegularRewardedVideoAdapter>,
    yandexRegularRewardedVideoAdapter: javax.inject.Provider<YandexRegularRewardedVideoAdapter>,
    adColonyRegularRewardedVideoAdapter: javax.inject.Provider<AdColonyRegularRewardedVideoAdapter>
) : TimedAdHolder() {
    /**
     * Each property is the constructor's provider unchanged; no instance is cached here, so what
     * get() returns depends on the injected provider.
     */
    val mediationAdapterProvider: javax.inject.Provider<MediationAdapter> = mediationRewardedVideoAdapterProvider
    val adMobAdapterProvider: javax.inject.Provider<AdMobRegularRewardedVideoAdapter> = adMobRegularRewardedVideoAdapterProvider
    val dfpAdapterProvider: javax.inject.Provider<AdMobRewardedMarker> = dfpRegularRewardedVideoAdapter
    val appLovinAdapterProvider: javax.inject.Provider<AppLovinRegularRewardedVideoAdapter> = appLovinRegularRewardedVideoAdapter
    val facebookAdapterProvider: javax.inject.Provider<FacebookRewardedMarker> = facebookRegularRewardedVideoAdapter
    val inMobiAdapterProvider: javax.inject.Provider<InMobiRewardedMarker> = inMobiRegularRewardedVideoAdapter
    val innerActiveAdapterProvider: javax.inject.Provider<FyberRewardedMarker> = innerActiveRegularRewardedVideoAdapter
    val moPubAdapterProvider: javax.inject.Provider<MoPubRewardedMarker> = moPubRegularRewardedVideoAdapter
    val myTargetAdapterProvider: javax.inject.Provider<MyTargetRegularRewardedVideoAdapter> = myTargetRegularRewardedVideoAdapter
    val smaatoAdapterProvider: javax.inject.Provider<SmaatoRegularRewardedVideoAdapter> = smaatoRegularRewardedVideoAdapter
    val unityAdsAdapterProvider: javax.inject.Provider<UnityAdsRegularRewardedVideoAdapter> = unityAdsRegularRewardedVideoAdapter
    val yandexAdapterProvider: javax.inject.Provider<YandexRegularRewardedVideoAdapter> = yandexRegularRewardedVideoAdapter
    val adColonyAdapterProvider: javax.inject.Provider<AdColonyRegularRewardedVideoAdapter> = adColonyRegularRewardedVideoAdapter

    /**
     * Returns whatever initialize returns on the adapter taken from the provider; a null extra is
     * passed on unchanged.
     */
    fun createAdapter(config: AdNetworkAdapterConfig, extra: UsDollar?): Adapter? {
        val sMode = StandardMode
        val fMode = FallbackMode
        // Linear search over all AdNetwork entries; an id that matches none gives null, which
        // falls to the else branch below.
        val adNetwork = AdNetwork.values().firstOrNull { it.networkId == config.adNetworkId }
        // Each matched branch calls get() once, so one createAdapter call takes at most one
        // adapter from one provider; DFP is served by the provider typed with AdMobRewardedMarker.
        val adapter: Adapter? = when (adNetwork) {
            MEDIATION -> mediationAdapterProvider.get()
            ADCOLONY -> adColonyAdapterProvider.get()
            ADMOB -> adMobAdapterProvider.get()
            APPLOVIN -> appLovinAdapterProvider.get()
            DFP -> dfpAdapterProvider.get()
            FACEBOOK -> facebookAdapterProvider.get()
            INMOBI -> inMobiAdapterProvider.get()
            INNERACTIVE -> innerActiveAdapterProvider.get()
            MOPUB -> moPubAdapterProvider.get()
            MYTARGET -> myTargetAdapterProvider.get()
            SMAATO -> smaatoAdapterProvider.get()
            UNITYADS -> unityAdsAdapterProvider.get()
            YANDEX -> yandexAdapterProvider.get()
            else -> null
        }
        return adapter?.run {
            // The mode depends only on the network id: id 0 gives StandardMode and any other id,
            // for example 5, gives FallbackMode, so PrebidMode is never chosen here.
            val adapterProcessingType = if (config.adNetworkId == 0) sMode else fMode
            initialize(config, timestamp, adapterProcessingType, extra)
        } ?: null.also {
            // only reached when no adapter could be created; the mode is inspected but nothing is done with it
            when (adapter?.adapterProcessingType) {
                sMode -> {
                }
                fMode, PrebidMode -> adapter?.adapterConfig?.adNetworkId
                else -> {
                }
            }
        }
    }
}
