package com.garvolor.colorbynumber.di.toothpick.module

import ads.init.adapters.AdColonyInitAdapter2
import ads.init.adapters.AdMobInitAdapter
import ads.init.adapters.AdMobInitAdapter2
import ads.init.adapters.AdNetworkRegistry
import ads.init.adapters.AmazonInitAdapter
import ads.init.adapters.AppLovinInitAdapter
import ads.init.adapters.BidMachineInitAdapter
import ads.init.adapters.ChartboostContract
import ads.init.adapters.DummyInitAdapter
import ads.init.adapters.FacebookContract
import ads.init.adapters.FailInitAdapter
import ads.init.adapters.GarvolorAdapter
import ads.init.adapters.InitAdapterMarkerA
import ads.init.adapters.InitAdapterMarkerB
import ads.init.adapters.InitAdapterMarkerC
import ads.init.adapters.InitAdapterMarkerD
import ads.init.adapters.InitAdapterMarkerE
import ads.init.adapters.MoPubContract
import ads.init.adapters.NetworkAdapter
import ads.init.adapters.UnityContract
import ads.init.adapters.VerizonContract
import ads.init.adapters.YandexContract
import ads.interstitial.adapters.AdMobInterstitialAdapter
import ads.interstitial.manager.InterstitialLoader
import ads.interstitial.manager.InterstitialManagerDomain
import ads.interstitial.manager.RequestTracker
import ads.rewarded.manager.AdapterRequestTracker
import ads.rewarded.manager.RewardedVideoLoader
import ads.rewarded.manager.RewardedVideoManagerDomain
import ads.timer.ReusableTimer
import ads.view.ActiveStateProvider
import ads.view.ActivityBridge
import ads.view.AdLoader2
import ads.view.AdManager
import ads.view.AdPresenter
import ads.view.Availability
import ads.view.BannerController
import app.ads.AdsManager
import app.command.AdConfigDataRetrievalCommand
import app.core.Readiness
import app.di.image.AppApi
import app.domain.repository.AdsRepository
import app.domain.repository.ConfigSource
import app.startup.data.AdsDebugDataSource
import app.startup.data.AdsRemoteDataSource
import app.startup.PremiumInteractor
import app.startup.ConsentAdsInteractor
import app.startup.ScopedInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import app.ads.core.AdapterInitializer
import app.ads.interactor.MediationInterstitialInteractor
import app.ads.interactor.MediationRewardedVideoInteractor
import app.ads.interactor2.AdvertisingInteractor
import app.ads.interactor2.InterstitialStatistics
import app.ads.interactor2.RewardedVideoStatistics
import app.ads.prebid.rewarded.PrebidBidRewardedAdapterProviders
import app.ads.prebid.rewarded.PrebidRewardedAdapterSelector
import app.ads.prebid.rewarded.RegularRewardedAdapterProviders
import app.ads.rewarded.AdMobRewardedAdapter
import app.consent2.ConsentModule.GdprManager
import app.core.RequestProvider
import app.prebid.adapter.factory.PrebidBidAdapterFactory
import app.prebid.adapter.factory.PrebidInterstitialAdapterFactory
import app.prebid.adapter.factory.PrebidRegularInterstitialAdapterFactory
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApiOutput
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import android.content.Context
import app.analytics.DateTimeProvider
import app.crypto.api.Crypto
import app.device.AndroidDeviceInfo
import app.domain.device.DeviceInfo
import app.startup.data.ClockRepository
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.InterstitialInteractor
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.RewardedVideoInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi
import javax.inject.Provider
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Rewarded and interstitial ad managers, app-wide. The unlock-picture popup manager is bound per
 * activity (MainActivityModule): it works for the screen that asks (IFragmentInteractorParams).
 */
class AdsModule : Module() {
    init {
        bind(IRewardedVideoInteractor::class.java).to(RewardedVideoInteractor::class.java)
        // As AppModule (out of the build) binds them: one interstitial interactor for the app, and
        // a launch that is not a baseline-profile run until the activity reads its intent.
        bind(IInterstitialInteractor::class.java).to(InterstitialInteractor::class.java).singleton()
        bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false))
        // The plugin's ads API under its interface: the same instance PluginApiModule binds by class.
        bind(ICoreAdsApi::class.java).toProvider(PluginApiModule.CoreAdsApiProvider::class.java)
        // The device id keys the ad-tracking commands' cipher (XorCipher).
        bind(Crypto.DeviceInfo::class.java).toProviderInstance(Provider<Crypto.DeviceInfo> {
            AndroidDeviceInfo(app().getInstance(Application::class.java), app().getInstance(ClockRepository::class.java))
        }).providesSingleton()
        // The fuller device-info interface the analytics tracker reads: the same instance.
        bind(DeviceInfo::class.java).toProviderInstance(Provider<DeviceInfo> {
            app().getInstance(Crypto.DeviceInfo::class.java) as DeviceInfo
        })
        bind(ClockRepository::class.java).toProviderInstance(Provider<ClockRepository> {
            DateTimeProvider(app().getInstance(Context::class.java))
        }).providesSingleton()

        // The app's own mediation: the interstitial and rewarded video managers, and the
        // ads manager (AdPresenter) that applies the server's ad config to them and to the banner
        // controller. The plugin's interstitial and rewarded contracts are served by these managers.
        bind(AdNetworkRegistry::class.java).toProviderInstance(Provider { adNetworkRegistry() }).providesSingleton()
        bind(AdLoader2::class.java).toProviderInstance(Provider<AdLoader2> {
            with(app()) {
                val clock = getInstance(ClockRepository::class.java)
                val statistics = InterstitialStatistics(getInstance(AdvertisingInteractor::class.java))
                InterstitialManagerDomain(
                    getInstance(RequestProvider::class.java), clock,
                    interstitialAdapterFactory(),
                    // The bid and prebid factories serve the in-house mediation's prebid path,
                    // which is out of the build; the manager only sets their timestamp.
                    PrebidBidAdapterFactory(none(), none(), none(), none(), none(), none()),
                    PrebidInterstitialAdapterFactory(none(), none(), none(), none(), none(), none()),
                    Provider { InterstitialLoader() }, Provider { RequestTracker(clock) },
                    statistics, statistics, getInstance(ActiveStateProvider::class.java),
                )
            }
        }).providesSingleton()
        bind(AdManager::class.java).toProviderInstance(Provider<AdManager> {
            with(app()) {
                val clock = getInstance(ClockRepository::class.java)
                val statistics = RewardedVideoStatistics(
                    getInstance(AdvertisingInteractor::class.java), getInstance(ICoreAdsApiOutput::class.java),
                )
                RewardedVideoManagerDomain(
                    getInstance(RequestProvider::class.java), Provider { AdapterRequestTracker(clock) },
                    rewardedAdapterFactory(),
                    // As for interstitials, the prebid path belongs to the in-house mediation.
                    PrebidBidRewardedAdapterProviders(none(), none(), none()),
                    PrebidRewardedAdapterSelector(none(), none(), none(), none()),
                    Provider { RewardedVideoLoader() },
                    statistics, statistics, statistics, getInstance(ActiveStateProvider::class.java),
                )
            }
        }).providesSingleton()
        bind(AdPresenter::class.java).toProviderInstance(Provider<AdPresenter> {
            with(app()) {
                AdsManager(
                    getInstance(BannerController::class.java), getInstance(AdLoader2::class.java),
                    getInstance(AdManager::class.java),
                ) { getInstance(IRemoteConfigRepository::class.java).intersAndBannersDisabled.value }
            }
        }).providesSingleton()
        // The server's ad config, applied at the app's start by the data refresh's ad config command
        // (premium users get none); the repository keeps the config applied last.
        bind(ConfigSource::class.java).toProviderInstance(Provider<ConfigSource> {
            AdsRepository(AdsRemoteDataSource(app().getInstance(AppApi::class.java)), AdsDebugDataSource())
        }).providesSingleton()
        bind(AdConfigDataRetrievalCommand::class.java).toProviderInstance(Provider {
            with(app()) {
                AdConfigDataRetrievalCommand(
                    getInstance(ConfigSource::class.java), getInstance(ISubscriptionRepository::class.java),
                    getInstance(Readiness::class.java), getProvider(AdPresenter::class.java),
                )
            }
        })
        // The watchers the app's start runs: premium bought stops the ads, lost applies the config
        // again; the consent notice answered applies it again under the consent given.
        bind(ScopedInitializer::class.java).toProviderInstance(Provider<ScopedInitializer> {
            with(app()) {
                val premium = PremiumInteractor(
                    getInstance(ISubscriptionRepository::class.java), getProvider(AdPresenter::class.java),
                    getProvider(AdConfigDataRetrievalCommand::class.java),
                )
                val consent = ConsentAdsInteractor(getInstance(GdprManager::class.java), getProvider(AdConfigDataRetrievalCommand::class.java))
                val remoteConfig = getInstance(IRemoteConfigRepository::class.java)
                object : ScopedInitializer {
                    override fun start(coroutineScope: CoroutineScope) {
                        premium.start(coroutineScope)
                        consent.start(coroutineScope)
                        // No ads bought (now or at an earlier start) stops the interstitials and
                        // banners on the main thread, where the managers run, as premium stops the ads.
                        coroutineScope.launch(Dispatchers.Main) {
                            remoteConfig.intersAndBannersDisabled.first { it }
                            getInstance(BannerController::class.java).stop()
                            getInstance(AdLoader2::class.java).stop()
                        }
                    }
                }
            }
        }).providesSingleton()
        bind(INativeInterstitialInteractor::class.java).toProviderInstance(Provider<INativeInterstitialInteractor> {
            MediationInterstitialInteractor(app().getProvider(AdLoader2::class.java))
        }).providesSingleton()
        bind(INativeRewardedVideoInteractor::class.java).toProviderInstance(Provider<INativeRewardedVideoInteractor> {
            MediationRewardedVideoInteractor(app().getProvider(AdManager::class.java))
        }).providesSingleton()
    }

    private fun app(): Scope = Toothpick.openScope(App.SCOPE_NAME)

    /**
     * A network whose adapter is out of the build gets no adapter, as an unknown network id does
     * (the factories answer null and the managers then have no loader).
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> none(): Provider<T> = Provider<T> { null as T }

    /**
     * The networks' init adapters, keyed by network id: AdMob's (its init is gated by the GDPR
     * vendor consent) and the in-house mediation's are in the build; the slots of the others
     * answer as the fail adapter.
     */
    private fun adNetworkRegistry(): AdNetworkRegistry = with(app()) {
        val fail = FailInitAdapter()
        val adMob = AdMobInitAdapter(getInstance(Context::class.java), getInstance(RequestProvider::class.java)).apply {
            gdprManager = getInstance(GdprManager::class.java)
            devSettingsRepository = object : Availability { override fun isAvailable() = false }
        }
        // The in-house mediation (network 0) needs no SDK: its init adapter starts at once.
        val inHouse = GarvolorAdapter(getInstance(GdprManager::class.java)).apply {
            gdprManager = getInstance(GdprManager::class.java)
            dispatchers = getInstance(RequestProvider::class.java)
            devSettingsRepository = adMob.devSettingsRepository
        }
        AdNetworkRegistry(
            inHouse, object : DummyInitAdapter, NetworkAdapter by fail {},
            adMob, object : AppLovinInitAdapter, NetworkAdapter by fail {},
            fail, object : InitAdapterMarkerA, NetworkAdapter by fail {}, object : VerizonContract, NetworkAdapter by fail {},
            object : AmazonInitAdapter, NetworkAdapter by fail {}, object : FacebookContract, NetworkAdapter by fail {},
            object : BidMachineInitAdapter, NetworkAdapter by fail {}, object : MoPubContract, NetworkAdapter by fail {},
            object : InitAdapterMarkerB, NetworkAdapter by fail {}, object : InitAdapterMarkerD, NetworkAdapter by fail {},
            object : InitAdapterMarkerC, NetworkAdapter by fail {}, object : InitAdapterMarkerE, NetworkAdapter by fail {},
            object : ChartboostContract, NetworkAdapter by fail {}, object : UnityContract, NetworkAdapter by fail {},
            object : YandexContract, NetworkAdapter by fail {}, object : AdColonyInitAdapter2, NetworkAdapter by fail {},
        )
    }

    /**
     * The init step of one adapter: it starts the network's SDK (through its init adapter) before
     * the adapter's first load. Its state is the adapter's own, so each adapter gets one.
     */
    private fun adapterInitializer() = with(app()) {
        AdapterInitializer(getInstance(AdNetworkRegistry::class.java)) {
            ReusableTimer(getInstance(ClockRepository::class.java))
        }
    }

    /** The regular interstitial adapters by network: AdMob's (and DFP's on it) are in the build. */
    private fun interstitialAdapterFactory() = with(app()) {
        val context = getInstance(Context::class.java)
        PrebidRegularInterstitialAdapterFactory(
            none(),
            Provider { AdMobInterstitialAdapter(context).apply { initAdapterLoaderFactory = adapterInitializer() } },
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        )
    }

    /** The activity in front, which rewarded videos are shown over. */
    private fun currentActivity() = object : ActivityBridge {
        override val activity: AppCompatActivity?
            get() = app().getInstance(IActivityLifecycleService::class.java).activity
    }

    /** The regular rewarded video adapters by network: AdMob's is in the build. */
    private fun rewardedAdapterFactory() = with(app()) {
        val context = getInstance(Context::class.java)
        RegularRewardedAdapterProviders(
            none(),
            Provider {
                AdMobRewardedAdapter(context, currentActivity()).apply {
                    adapterProvider = getInstance(AdNetworkRegistry::class.java)
                    adapterLoaderFactory = adapterInitializer()
                }
            },
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        )
    }
}
