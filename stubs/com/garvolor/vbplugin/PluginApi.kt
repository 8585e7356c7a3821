// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin

import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import com.garvolor.vbplugin.domain.android.NativeInterstitialInteractor
import com.garvolor.vbplugin.domain.android.NativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.android.PluginDomainApi.IOnActivityResultInteractor
import com.garvolor.vbplugin.domain.core.ICoreApis
import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.vbplugin.domain.core.apis.CoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.CoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.CoreGameApi
import com.garvolor.vbplugin.domain.core.apis.CoreRateUsApi
import com.garvolor.vbplugin.domain.core.apis.CoreRemoteConfigApi
import com.garvolor.vbplugin.domain.core.apis.CoreSupportApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreAppApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreContentApi
import com.garvolor.vbplugin.domain.core.apis.ICoreContentApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApi
import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreGDPRApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGDPRApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreNotificationApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNotificationApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICorePurchaseApi
import com.garvolor.vbplugin.domain.core.apis.ICorePurchaseApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApi
import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApiOutput
import com.garvolor.vbplugin.domain.core.apis.TutorialStepName
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The SDK's entry point, built from the app's seventeen outputs. The stand-in keeps the outputs and
 * shows no ads; it counts the app's sessions ([CoreAppStateApi]), at each session's start fetches
 * the remote config and hands it to the app ([CoreRemoteConfigApi]), allows rate-us at the spots
 * that config lists ([CoreRateUsApi]) and keeps and logs the analytics events and screen openings
 * it is given ([CoreAnalyticsApi]); its consent is the app's consent manager, asked through the GDPR
 * output. The content server host comes from the system property
 * [HOST_PROPERTY].
 */
class PluginApi(
    val coreAdsApiOutput: ICoreAdsApiOutput,
    val coreAnalyticsApiOutput: ICoreAnalyticsApiOutput,
    val coreAppApiOutput: ICoreAppApiOutput,
    val coreExternalApiOutput: ICoreExternalApiOutput,
    val coreGameApiOutput: ICoreGameApiOutput,
    val coreGDPRApiOutput: ICoreGDPRApiOutput,
    val coreNetworkApiOutput: ICoreNetworkApiOutput,
    val coreNotificationApiOutput: ICoreNotificationApiOutput,
    val coreRateUsApiOutput: ICoreRateUsApiOutput,
    val coreRemoteConfigApiOutput: ICoreRemoteConfigApiOutput,
    val coreSupportApiOutput: ICoreSupportApiOutput,
    val coreAppStateApiOutput: ICoreAppStateApiOutput,
    val coreNavigationApiOutput: ICoreNavigationApiOutput,
    val coreSettingsApiOutput: ICoreSettingsApiOutput,
    val coreTutorialApiOutput: ICoreTutorialApiOutput,
    val coreContentApiOutput: ICoreContentApiOutput,
    val corePurchaseApiOutput: ICorePurchaseApiOutput,
) {
    val coreApis: ICoreApis = object : ICoreApis {}
    val coreAdsApi: CoreAdsApi = CoreAdsApi()
    val coreAnalyticsApi: ICoreAnalyticsApi = CoreAnalyticsApi()
    val coreAppApi: ICoreAppApi = object : ICoreAppApi {}
    val coreGameApi: ICoreGameApi = CoreGameApi()
    val coreGDPRApi: ICoreGDPRApi = object : ICoreGDPRApi {
        override suspend fun isGdprApplicable() = coreGDPRApiOutput.isGdprApplicable()
        override fun revokeConsent() = coreGDPRApiOutput.showConsentPreferences()
    }
    val coreNetworkApi: ICoreNetworkApi = object : ICoreNetworkApi {
        override fun getHost(): String = System.getProperty(HOST_PROPERTY, DEFAULT_HOST)

        override val networkStatusFlow: StateFlow<NetworkStatus> = MutableStateFlow(NetworkStatus.Online)
    }
    val coreNotificationApi: ICoreNotificationApi = object : ICoreNotificationApi {}
    val coreRemoteConfigApi: CoreRemoteConfigApi = CoreRemoteConfigApi(coreNetworkApi, coreRemoteConfigApiOutput)
    val coreRateUsApi: ICoreRateUsApi = CoreRateUsApi(coreRateUsApiOutput) { coreRemoteConfigApi.config }
    val coreSupportApi: ICoreSupportApi = CoreSupportApi()
    val coreExternalApi: ICoreExternalApi = object : ICoreExternalApi {}
    /** Screen and popup openings are analytics events too. */
    val coreNavigationApi: ICoreNavigationApi = object : ICoreNavigationApi {
        override fun trackNavigation(event: Any) = coreAnalyticsApi.sendEvent(event)
    }
    val coreSettingsApi: ICoreSettingsApi = object : ICoreSettingsApi {}
    val coreStateApi: CoreAppStateApi = CoreAppStateApi(onSessionStart = coreRemoteConfigApi::fetch)
    /** A tutorial step's end is an analytics event too: its name, whether completed, its time in ms. */
    val coreTutorialApi: ICoreTutorialApi = object : ICoreTutorialApi {
        override fun reportStepCompleted(stepName: TutorialStepName, completionSuccess: Boolean,
            time: com.garvolor.common.time.Duration, additionalParams: Set<Any>) =
            coreAnalyticsApi.sendEvent("tutorial step ${stepName.value} completed=$completionSuccess time=${time.milliseconds}")
    }
    val coreContentApi: ICoreContentApi = object : ICoreContentApi {}
    val corePurchaseApi: ICorePurchaseApi = object : ICorePurchaseApi {}

    val interstitialInteractor: INativeInterstitialInteractor = NativeInterstitialInteractor()
    val rewardedVideoInteractor: INativeRewardedVideoInteractor = NativeRewardedVideoInteractor()
    val onActivityResultInteractor: IOnActivityResultInteractor = object : IOnActivityResultInteractor {}
    val nativeNetworkApi: INativeNetworkApi = NativeNetworkApi()

    companion object {
        /** System property holding the content server's base URL, e.g. set by the test or launcher. */
        const val HOST_PROPERTY = "vbplugin.host"

        /** The host when [HOST_PROPERTY] is not set: the content server stand-in on this machine. */
        const val DEFAULT_HOST = "http://localhost/"
    }
}
