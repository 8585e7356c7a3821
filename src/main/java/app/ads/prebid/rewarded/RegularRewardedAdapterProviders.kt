package app.ads.prebid.rewarded

import ads.config.network.AdNetwork
import ads.config.network.AdNetwork.ADCOLONY
import ads.config.network.AdNetwork.ADMOB
import ads.config.network.AdNetwork.APPLOVIN
import ads.config.network.AdNetwork.DFP
import ads.config.network.AdNetwork.FACEBOOK
import ads.config.network.AdNetwork.INMOBI
import ads.config.network.AdNetwork.INNERACTIVE
import ads.config.network.AdNetwork.MEDIATION
import ads.config.network.AdNetwork.MOPUB
import ads.config.network.AdNetwork.MYTARGET
import ads.config.network.AdNetwork.SMAATO
import ads.config.network.AdNetwork.UNITYADS
import ads.config.network.AdNetwork.YANDEX
import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdapterMode.FallbackMode
import app.ads.core.AdapterMode.PrebidMode
import app.ads.core.AdapterMode.StandardMode
import ad.mediation.adapter.Adapter
import ad.mediation.adapter.mediation.MediationAdapter
import app.sdk.ads.core.adapter.regular.rewarded.AdColonyRegularRewardedVideoAdapter
import app.sdk.ads.core.adapter.regular.rewarded.AdMobRegularRewardedVideoAdapter
import app.ads.rewarded.AdMobRewardedMarker
import app.sdk.ads.core.adapter.regular.rewarded.AppLovinRegularRewardedVideoAdapter
import app.ads.rewarded.FacebookRewardedMarker
import app.ads.rewarded.FyberRewardedMarker
import app.ads.rewarded.InMobiRewardedMarker
import app.ads.rewarded.MoPubRewardedMarker
import app.sdk.ads.core.adapter.regular.rewarded.MyTargetRegularRewardedVideoAdapter
import app.sdk.ads.core.adapter.regular.rewarded.SmaatoRegularRewardedVideoAdapter
import app.sdk.ads.core.adapter.regular.rewarded.UnityAdsRegularRewardedVideoAdapter
import app.sdk.ads.core.adapter.regular.rewarded.YandexRegularRewardedVideoAdapter
import app.ads.loader.TimedAdHolder
import app.result.UsDollar

/**
 * Maps the config's network to its regular rewarded adapter and initializes it in StandardMode or
 * FallbackMode. PrebidMode is never chosen here, unlike in PrebidRewardedAdapterSelector.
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

    fun createAdapter(config: AdNetworkAdapterConfig, extra: UsDollar): Adapter? {
        val sMode = StandardMode
        val fMode = FallbackMode
        // Networks are matched by networkId. An unknown id leaves adNetwork null, the else branch
        // gives no adapter, and the method returns null.
        val adNetwork = AdNetwork.values().firstOrNull { it.networkId == config.adNetworkId }
        // Only these thirteen networks get an adapter. Any other AdNetwork value, such as
        // BIDMACHINE or DUMMY, also returns null.
        val adapter: Adapter? = when (adNetwork) {
            MEDIATION -> mediationAdapterProvider.get()
            ADCOLONY -> adColonyAdapterProvider.get()
            ADMOB -> adMobAdapterProvider.get()
            APPLOVIN -> appLovinAdapterProvider.get()
            // DFP is served from the AdMobRewardedMarker source, so DFP and AdMob configs share
            // that adapter type.
            DFP -> dfpAdapterProvider.get()
            FACEBOOK -> facebookAdapterProvider.get()
            INMOBI -> inMobiAdapterProvider.get()
            // INNERACTIVE resolves to the FyberRewardedMarker source.
            INNERACTIVE -> innerActiveAdapterProvider.get()
            MOPUB -> moPubAdapterProvider.get()
            MYTARGET -> myTargetAdapterProvider.get()
            SMAATO -> smaatoAdapterProvider.get()
            UNITYADS -> unityAdsAdapterProvider.get()
            YANDEX -> yandexAdapterProvider.get()
            else -> null
        }
        return adapter?.run {
            // The mode depends only on the id. An adNetworkId of 0 gives StandardMode and any
            // other matched id gives FallbackMode; for example, 0 selects StandardMode and 7
            // selects FallbackMode.
            val adapterProcessingType = if (config.adNetworkId == 0) sMode else fMode
            // The timestamp inherited from TimedAdHolder is passed through. Whatever initialize
            // returns is returned directly, so a null from it also makes the method return null.
            initialize(config, timestamp, adapterProcessingType, extra)
        } ?: null.also {
            // only reached when no adapter could be created; the mode is inspected but nothing is done with it
            when (adapter?.getAdapterProcessingType()) {
                sMode -> {
                }
                fMode, PrebidMode -> adapter?.getAdapterConfig()?.adNetworkId
                else -> {
                }
            }
        }
    }
}
