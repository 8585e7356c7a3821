/*
 * Wires the plugin's PluginApi into Toothpick. PluginApiProvider assembles one PluginApi from
 * seventeen app-side output implementations, and every other provider here takes that PluginApi by
 * injection and returns one of its properties. Each binding in init maps an interface to one of
 * these providers with .singleton(); for CoreAdsApi and CoreAppStateApi, the bound type is a
 * class. Resolving any core API therefore first resolves PluginApi, which is built lazily on the
 * first get() of PluginApiProvider. The nested providers are instantiated by the __Factory classes
 * named after them.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.core.ICoreApis
import com.garvolor.vbplugin.domain.android.PluginDomainApi.IOnActivityResultInteractor
import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.vbplugin.domain.core.apis.CoreAppStateApi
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
import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApi
import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApi
import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApiOutput
import com.garvolor.network.INativeNetworkApi
import toothpick.InjectConstructor
import toothpick.config.Module
import javax.inject.Inject
import javax.inject.Provider

/**
 * The bindings only record which provider class serves each type, so objects are created when a
 * type is first looked up, not when this module is constructed.
 */
class PluginApiModule : Module() {
    init {

        // This is the root binding, because every other provider in this module takes PluginApi as
        // a constructor argument, so removing or rescoping it breaks all of them. Its seventeen
        // output dependencies must be bound in this scope or a parent.
        bind(PluginApi::class.java).toProvider(PluginApiProvider::class.java).singleton()
        // ICoreApis is taken from pluginApi.coreApis, in addition to the per-API bindings below
        // that read individual PluginApi properties.
        bind(ICoreApis::class.java).toProvider(CoreApiProvider::class.java).singleton()
        // CoreAdsApi and CoreAppStateApi are bound by class type, unlike the I-prefixed interfaces
        // around them, so injection points must ask for those exact classes.
        bind(CoreAdsApi::class.java).toProvider(CoreAdsApiProvider::class.java).singleton()
        bind(ICoreAnalyticsApi::class.java).toProvider(CoreAnalyticsApiProvider::class.java).singleton()
        bind(ICoreAppApi::class.java).toProvider(CoreAppApiProvider::class.java).singleton()
        bind(ICoreGameApi::class.java).toProvider(CoreGameApiProvider::class.java).singleton()
        bind(ICoreGDPRApi::class.java).toProvider(CoreGdprApiProvider::class.java).singleton()
        bind(ICoreNetworkApi::class.java).toProvider(CoreNetworkApiProvider::class.java).singleton()
        bind(ICoreNotificationApi::class.java).toProvider(CoreNotificationApiProvider::class.java).singleton()
        bind(ICoreRateUsApi::class.java).toProvider(CoreRateUsApiProvider::class.java).singleton()
        bind(ICoreRemoteConfigApi::class.java).toProvider(CoreRemoteConfigApiProvider::class.java).singleton()
        bind(ICoreSupportApi::class.java).toProvider(CoreSupportApiProvider::class.java).singleton()
        bind(ICoreExternalApi::class.java).toProvider(CoreExternalApiProvider::class.java).singleton()
        bind(ICoreNavigationApi::class.java).toProvider(CoreNavigationApiProvider::class.java).singleton()
        bind(ICoreSettingsApi::class.java).toProvider(CoreSettingsApiProvider::class.java).singleton()
        bind(CoreAppStateApi::class.java).toProvider(CoreAppStateApiProvider::class.java).singleton()
        bind(ICoreTutorialApi::class.java).toProvider(CoreTutorialApiProvider::class.java).singleton()
        bind(ICoreContentApi::class.java).toProvider(CoreContentApiProvider::class.java).singleton()
        bind(ICorePurchaseApi::class.java).toProvider(CorePurchaseApiProvider::class.java).singleton()

        // The native interactors and the native network API also come from the same PluginApi, so
        // requesting any of them triggers PluginApi construction on first use. The interstitial and
        // rewarded video interactors are the app's own mediation's (AdsModule).
        bind(IOnActivityResultInteractor::class.java).toProvider(OnActivityResultInteractorApiProvider::class.java).singleton()
        bind(INativeNetworkApi::class.java).toProvider(NativeNetworkApiProvider::class.java).singleton()
    }

    @InjectConstructor
    class PluginApiProvider(
        private val coreAdsApiOutput: ICoreAdsApiOutput,
        private val coreAnalyticsApiOutput: ICoreAnalyticsApiOutput,
        private val coreAppApiOutput: ICoreAppApiOutput,
        private val coreExternalApiOutput: ICoreExternalApiOutput,
        private val coreGameApiOutput: ICoreGameApiOutput,
        private val coreGDPRApiOutput: ICoreGDPRApiOutput,
        private val coreNetworkApiOutput: ICoreNetworkApiOutput,
        private val coreNotificationApiOutput: ICoreNotificationApiOutput,
        private val coreRateUsApiOutput: ICoreRateUsApiOutput,
        private val coreRemoteConfigApiOutput: ICoreRemoteConfigApiOutput,
        private val coreSupportApiOutput: ICoreSupportApiOutput,
        private val coreAppStateApiOutput: ICoreAppStateApiOutput,
        private val coreNavigationApiOutput: ICoreNavigationApiOutput,
        private val coreSettingsApiOutput: ICoreSettingsApiOutput,
        private val coreTutorialApiOutput: ICoreTutorialApiOutput,
        private val coreContentApiOutput: ICoreContentApiOutput,
        private val corePurchaseApiOutput: ICorePurchaseApiOutput,
    ) : Provider<PluginApi> {

        // Built once, on the first request
        private val lazyPluginApi: Lazy<PluginApi> = lazy {
            // Arguments are passed by position in the same order as this provider's constructor
            // parameters, so both lists must stay aligned with PluginApi's own parameter order.
            PluginApi(
                coreAdsApiOutput,
                coreAnalyticsApiOutput,
                coreAppApiOutput,
                coreExternalApiOutput,
                coreGameApiOutput,
                coreGDPRApiOutput,
                coreNetworkApiOutput,
                coreNotificationApiOutput,
                coreRateUsApiOutput,
                coreRemoteConfigApiOutput,
                coreSupportApiOutput,
                coreAppStateApiOutput,
                coreNavigationApiOutput,
                coreSettingsApiOutput,
                coreTutorialApiOutput,
                coreContentApiOutput,
                corePurchaseApiOutput,
            )
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still construct one
         * PluginApi per provider instance, and later calls return that same object.
         */
        override fun get(): PluginApi {
            // Example: if three lookups of different core APIs reach the same PluginApiProvider,
            // the first get() builds PluginApi and the other two return the cached value.
            return lazyPluginApi.value
        }
    }

    /**
     * Reads interstitialInteractor from the injected PluginApi on every get(), and constructing
     * this provider forces PluginApi to be resolved first.
     */
    class NativeInterstitialApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<INativeInterstitialInteractor> {
        override fun get(): INativeInterstitialInteractor {
            return pluginApi.interstitialInteractor
        }
    }

    /**
     * Backs the INativeNetworkApi binding with pluginApi.nativeNetworkApi, so the network API is
     * obtained from PluginApi rather than built here.
     */
    class NativeNetworkApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<INativeNetworkApi> {
        override fun get(): INativeNetworkApi {
            return pluginApi.nativeNetworkApi
        }
    }

    /**
     * Hands out pluginApi.rewardedVideoInteractor and, like the providers around it, holds no
     * state beyond the injected PluginApi.
     */
    class NativeRewardedApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<INativeRewardedVideoInteractor> {
        override fun get(): INativeRewardedVideoInteractor {
            return pluginApi.rewardedVideoInteractor
        }
    }

    /**
     * Backs the IOnActivityResultInteractor binding, so injection points receive whatever
     * PluginApi exposes as onActivityResultInteractor.
     */
    class OnActivityResultInteractorApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<IOnActivityResultInteractor> {
        override fun get(): IOnActivityResultInteractor {
            return pluginApi.onActivityResultInteractor
        }
    }

    /**
     * Serves ICoreApis from pluginApi.coreApis and reads the property on each get() instead of
     * caching it.
     */
    class CoreApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreApis> {
        override fun get(): ICoreApis {
            return pluginApi.coreApis
        }
    }


    /**
     * Each provider from here on holds only the injected PluginApi and reads one of its properties
     * on every get(), so repeated get() calls return whatever that property yields each time.
     */
    class CoreAnalyticsApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreAnalyticsApi> {
        override fun get(): ICoreAnalyticsApi {
            return pluginApi.coreAnalyticsApi
        }
    }

    class CoreAppApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreAppApi> {
        override fun get(): ICoreAppApi {
            return pluginApi.coreAppApi
        }
    }

    /**
     * Provides the concrete CoreAdsApi type from pluginApi.coreAdsApi, matching the class-typed
     * binding in init.
     */
    class CoreAdsApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<CoreAdsApi> {
        override fun get(): CoreAdsApi {
            return pluginApi.coreAdsApi
        }
    }

    class CoreGameApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreGameApi> {
        override fun get(): ICoreGameApi {
            return pluginApi.coreGameApi
        }
    }

    /**
     * The class name spells Gdpr while the interface and property spell GDPR, and its __Factory
     * class carries this exact spelling.
     */
    class CoreGdprApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreGDPRApi> {
        override fun get(): ICoreGDPRApi {
            return pluginApi.coreGDPRApi
        }
    }

    /**
     * Serves ICoreNetworkApi, which is a separate binding from the INativeNetworkApi that
     * NativeNetworkApiProvider serves.
     */
    class CoreNetworkApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreNetworkApi> {
        override fun get(): ICoreNetworkApi {
            return pluginApi.coreNetworkApi
        }
    }

    class CoreNotificationApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreNotificationApi> {
        override fun get(): ICoreNotificationApi {
            return pluginApi.coreNotificationApi
        }
    }

    class CoreRateUsApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreRateUsApi> {
        override fun get(): ICoreRateUsApi {
            return pluginApi.coreRateUsApi
        }
    }

    class CoreRemoteConfigApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreRemoteConfigApi> {
        override fun get(): ICoreRemoteConfigApi {
            return pluginApi.coreRemoteConfigApi
        }
    }

    class CoreSupportApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreSupportApi> {
        override fun get(): ICoreSupportApi {
            return pluginApi.coreSupportApi
        }
    }

    class CoreExternalApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreExternalApi> {
        override fun get(): ICoreExternalApi {
            return pluginApi.coreExternalApi
        }
    }

    class CoreNavigationApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreNavigationApi> {
        override fun get(): ICoreNavigationApi {
            return pluginApi.coreNavigationApi
        }
    }

    class CoreSettingsApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreSettingsApi> {
        override fun get(): ICoreSettingsApi {
            return pluginApi.coreSettingsApi
        }
    }

    /**
     * Serves the class-typed CoreAppStateApi binding from pluginApi.coreStateApi, a property name
     * that leaves out App, unlike the type and provider names.
     */
    class CoreAppStateApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<CoreAppStateApi> {
        override fun get(): CoreAppStateApi {
            return pluginApi.coreStateApi
        }
    }

    class CoreTutorialApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreTutorialApi> {
        override fun get(): ICoreTutorialApi {
            return pluginApi.coreTutorialApi
        }
    }

    class CoreContentApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICoreContentApi> {
        override fun get(): ICoreContentApi {
            return pluginApi.coreContentApi
        }
    }

    /**
     * Like every core provider here, it takes only PluginApi and serves ICorePurchaseApi from
     * pluginApi.corePurchaseApi.
     */
    class CorePurchaseApiProvider @Inject constructor(
        private val pluginApi: PluginApi,
    ) : Provider<ICorePurchaseApi> {
        override fun get(): ICorePurchaseApi {
            return pluginApi.corePurchaseApi
        }
    }
}
