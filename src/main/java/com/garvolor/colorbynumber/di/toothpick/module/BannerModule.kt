/*
 * Wires the banner ad stack into Toothpick through hand-built providers that resolve their
 * dependencies from the App.SCOPE_NAME scope on first request. BannerManager, bound as
 * BannerController, draws on a container tied to the main activity's state, on three adapter
 * factories (regular, prebid-bid and prebid banners), on per-request timers and trackers, and on
 * AdvertisingInteractor, which acts as both debug listener and analytics sink. The mediation
 * adapter loads its line items through the regular factory, and that factory in turn hands out the
 * mediation adapter, so this loop runs through Providers. AdvertisingInteractor sends its logs
 * through FenriVex commands, which are built from a shared cipher, the Retrofit-built FenriVex
 * data source and Moshi.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import ads.banner.adapters.AdMobBannerAdapter
import ads.prebid.banner.BidMachineAdapter
import ads.prebid.banner.DtbAdapter
import ads.prebid.banner.DummyAdapter
import ads.prebid.banner.FacebookAdapter
import ads.prebid.banner.PrebidAdapter
import ads.prebid.banner.VerizonAdapter
import ads.timer.ReusableTimer
import ads.view.ActiveStateProvider
import ads.view.AnalyticsSink
import ads.view.BannerController
import ads.view.DebugListener
import ads.view.TimeProvider
import ads.view.AdEventListener2
import ads.config.network.AdFormat2
import action.log.ActionClickLog
import action.log.ActionViewLog
import event.log.MediationCycleLog
import app.ads.banner.loader.BannerAdProvider
import app.bid.prebid.PrebidBidBannerAdapterFactory
import app.bid.prebid.PrebidBannerBidder
import app.bid.waterfall.WaterfallBannerAdapterFactory
import app.banner.manager2.BannerManagerAdUnit
import app.sdk.ads.data.json.MediationConfigParser
import ads.view.DeviceTypeProvider
import ads.config.banner.AdSizeResolver
import ads.init.adapters.AdNetworkRegistry
import app.ads.core.AdapterInitializer
import app.domain.device.DeviceInfo
import app.startup.data.ClockRepository
import android.content.Context
import app.ads.loader.banner.PrebidBannerFactory
import app.ads.loader.banner.PrebidBidBannerFactory
import app.ads.loader.banner.RegularBannerFactory
import app.banner.manager.AdRequestTracker
import app.banner.manager.AdStateController
import app.banner.manager.BannerManager
import app.banner.manager.container.BannerContainer
import app.activity.resume.MainActivityStateService
import app.ads.interactor2.AdvertisingInteractor
import app.domain.repository.SessionData
import app.fenrivex.api.FenriVex
import app.ads.config.FenriVexComponent
import app.codec.Base64Codec
import app.crypto.api.Crypto
import app.crypto.impl.KeyGenerator
import app.crypto.impl.XorCipher
import app.data.datasource.FenriVexDataSource
import app.di.image.FenriVexApi as FenriVexServerApi
import app.fenrivex.command.FenriVexCommandFactoryImpl
import app.fenrivex.command.action.FenriVexActionClickNetworkCommand
import app.fenrivex.command.action.FenriVexActionViewNetworkCommand
import app.startup.data.SubscriptionRepositoryBase
import com.garvolor.network.INativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.squareup.moshi.Moshi
import fenrivex.commands.mediation.FenriVexMediationCycleNetworkCommand
import retrofit2.converter.moshi.MoshiConverterFactory
import app.info.model.AnalyticsTracker
import app.activity.resume.WorkaroundActivityResumeState
import app.core.DispatchersRequestProvider
import app.core.RequestProvider
import app.di.MainActivityClassProvider
import app.domain.repository.ActivityStateRepository
import app.state.StateHost
import app.state.StateStoreImpl
import banner.adapter.AmazonBanner
import banner.adapter.BidMachineBanner
import banner.adapter.FacebookBanner
import banner.adapter.PrebidBanner
import banner.adapter.SmaatoBanner
import banner.adapter.VerizonBanner
import banner.mediation.MediationBannerAdapter
import android.app.Application
import com.garvolor.colorbynumber.App
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Provider
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The banner ads, app-wide: the banner controller that the activity's banner host shows banners through.
 */
class BannerModule : Module() {
    /**
     * Bindings without providesSingleton, such as ReusableTimer, AdMobBannerAdapter and
     * MediationBannerAdapter, build a new object on every request; bindings with it build once.
     */
    init {
        bind(StateHost::class.java).toProviderInstance(Provider<StateHost> {
            // The Application is fetched once and serves both the state service and its resume
            // workaround.
            val application = app().getInstance(Application::class.java)
            // StateStoreImpl and MainActivityClassProvider are created inline, so this service is
            // their only holder.
            MainActivityStateService(
                application, StateStoreImpl(), MainActivityClassProvider(), WorkaroundActivityResumeState(application),
            )
        }).providesSingleton()
        // Banner visibility follows activity state: ActivityStateRepository reads from the single
        // StateHost above, and BannerContainer below reads from this repository.
        bind(ActiveStateProvider::class.java).toProviderInstance(Provider<ActiveStateProvider> {
            ActivityStateRepository(app().getInstance(StateHost::class.java))
        }).providesSingleton()
        // One RequestProvider over IDispatchers; the same type is requested throughout
        // AnalyticsModule and by the banner factories and FenriVex commands here.
        bind(RequestProvider::class.java).toProviderInstance(Provider<RequestProvider> {
            DispatchersRequestProvider(app().getInstance(IDispatchers::class.java))
        }).providesSingleton()
        bind(BannerContainer::class.java).toProviderInstance(Provider {
            BannerContainer(app().getInstance(ActiveStateProvider::class.java))
        }).providesSingleton()
        // The banner loader's clock and timers (the clock is the one AdsModule binds).
        bind(TimeProvider::class.java).toProviderInstance(Provider<TimeProvider> {
            // Not cached here: each request returns whatever the scope gives for ClockRepository,
            // so whether this is one clock depends on that binding.
            app().getInstance(ClockRepository::class.java)
        })
        // Unscoped, so each consumer gets its own timer over the TimeProvider.
        bind(ReusableTimer::class.java).toProviderInstance(Provider { ReusableTimer(app().getInstance(TimeProvider::class.java)) })
        // The regular banner adapters in the build: AdMob's, started through its consent-gated init
        // adapter (the ad network registry AdsModule binds); sized by the device's tablet flag.
        bind(AdMobBannerAdapter::class.java).toProviderInstance(Provider {
            with(app()) {
                // Device info is captured once, while the tablet check runs each time
                // getDeviceType is called.
                val device = getInstance(DeviceInfo::class.java)
                AdMobBannerAdapter(getInstance(Context::class.java), AdSizeResolver(object : DeviceTypeProvider {
                    override fun getDeviceType() =
                        if (device.isTablet()) DeviceTypeProvider.DeviceType.TABLET else DeviceTypeProvider.DeviceType.PHONE
                })).apply {
                    // The init adapter gets a lambda rather than a timer; because the
                    // ReusableTimer binding is unscoped, each run of the lambda resolves a fresh
                    // timer.
                    initAdapterLoaderFactory = AdapterInitializer(getInstance(AdNetworkRegistry::class.java)) {
                        getInstance(ReusableTimer::class.java)
                    }
                }
            }
        })
        // The in-house mediation (network 0): its waterfall of line items, read from the config's
        // encrypted extra, each loaded through the regular banner adapters.
        bind(MediationBannerAdapter::class.java).toProviderInstance(Provider {
            with(app()) {
                val dispatchers = getInstance(RequestProvider::class.java)
                val products = getInstance(AdvertisingInteractor::class.java)
                // Forwards the ad unit's events to AdvertisingInteractor: mediation cycles and
                // views are always passed on, while a click with a null log is dropped.
                val stats = object : AdEventListener2 {
                    override fun onMediationCycle(format: AdFormat2, log: MediationCycleLog) = products.adMediationCycleComplete(format, log)
                    override fun onActionView(format: AdFormat2, log: ActionViewLog) = products.trackAdResult(format, log)
                    override fun onActionClick(format: AdFormat2, log: ActionClickLog?) { log?.let { products.logAdEvent(format, it) } }
                }
                // BannerAdProvider gets Providers rather than factories: each get builds a new
                // PrebidBidBannerAdapterFactory, PrebidBannerBidder or
                // WaterfallBannerAdapterFactory, and the bid and waterfall factories look up their
                // banner factory at that moment.
                val processor = BannerAdProvider(
                    Provider { PrebidBidBannerAdapterFactory(dispatchers, getInstance(PrebidBidBannerFactory::class.java)) },
                    Provider { PrebidBannerBidder() },
                    Provider { WaterfallBannerAdapterFactory(dispatchers, getInstance(RegularBannerFactory::class.java)) },
                ).apply {
                    // The cipher and parser are set through apply before the provider returns, so
                    // they are in place before the mediation adapter can use the processor.
                    decryptorManager = getInstance(Crypto.Cipher::class.java)
                    json = MediationConfigParser(getInstance(Moshi::class.java))
                }
                // BannerManagerAdUnit needs BannerController, whose RegularBannerFactory holds
                // only a Provider of MediationBannerAdapter; that indirection lets this binding
                // and BannerManager be built without recursing into each other.
                MediationBannerAdapter(
                    processor, BannerManagerAdUnit(getInstance(BannerController::class.java), getInstance(TimeProvider::class.java), stats),
                ).apply {
                    // The same deferred timer lambda as for AdMob.
                    initAdapterLoaderFactory = AdapterInitializer(getInstance(AdNetworkRegistry::class.java)) {
                        getInstance(ReusableTimer::class.java)
                    }
                }
            }
        })
        // Holds a Provider of ReusableTimer so it can resolve timers after construction; this
        // controller is unscoped, and BannerManager takes it as a Provider.
        bind(AdStateController::class.java).toProviderInstance(Provider {
            AdStateController(app().getProvider(ReusableTimer::class.java))
        })
        // A new tracker on each request, over the TimeProvider.
        bind(AdRequestTracker::class.java).toProviderInstance(Provider {
            AdRequestTracker(app().getInstance(TimeProvider::class.java))
        })
        // Eighteen positional slots, of which only the second (MediationBannerAdapter) and third
        // (AdMobBannerAdapter) are backed; every none() slot yields null when asked.
        bind(RegularBannerFactory::class.java).toProviderInstance(Provider {
            with(app()) {
                // Networks whose adapters are not bound get none, as an unknown network id does: a
                // waterfall line item of theirs fails and the waterfall moves on.
                RegularBannerFactory(
                    none(), getProvider(MediationBannerAdapter::class.java),
                    getProvider(AdMobBannerAdapter::class.java), none(),
                    none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
                    none(), none(),
                )
            }
        })
        // The six prebid-bid adapter classes have no binding in this module; their Providers look
        // them up in the scope only when get is called.
        bind(PrebidBidBannerFactory::class.java).toProviderInstance(Provider {
            with(app()) {
                PrebidBidBannerFactory(
                    getProvider(DummyAdapter::class.java), getProvider(VerizonAdapter::class.java),
                    getProvider(DtbAdapter::class.java), getProvider(BidMachineAdapter::class.java),
                    getProvider(PrebidAdapter::class.java), getProvider(FacebookAdapter::class.java),
                )
            }
        })
        // As above, the six prebid banner classes are looked up only when a Provider's get is
        // called.
        bind(PrebidBannerFactory::class.java).toProviderInstance(Provider {
            with(app()) {
                PrebidBannerFactory(
                    getProvider(PrebidBanner::class.java), getProvider(AmazonBanner::class.java),
                    getProvider(FacebookBanner::class.java), getProvider(BidMachineBanner::class.java),
                    getProvider(SmaatoBanner::class.java), getProvider(VerizonBanner::class.java),
                )
            }
        })
        bind(SubscriptionRepositoryBase::class.java).toProviderInstance(Provider<SubscriptionRepositoryBase> {
            with(app()) {
                // Bound as SubscriptionRepositoryBase, this is the FenriVex data source over an
                // API that INativeNetworkApi builds with the Moshi converter. The host is read
                // from the system property PluginApi.HOST_PROPERTY each time the URL lambda runs,
                // and falls back to PluginApi.DEFAULT_HOST when the property is unset.
                FenriVexDataSource(
                    getInstance(INativeNetworkApi::class.java).buildNetworkApi(
                        clientConfigurator = {},
                        apiClass = FenriVexServerApi::class.java,
                        converterFactory = getInstance(MoshiConverterFactory::class.java),
                        urlProvider = { System.getProperty(PluginApi.HOST_PROPERTY, PluginApi.DEFAULT_HOST) },
                    )
                )
            }
        }).providesSingleton()
        // One cipher, built from Crypto.DeviceInfo, serves the mediation config, the FenriVex
        // components, and the gateway and UceTracker in AnalyticsModule.
        bind(Crypto.Cipher::class.java).toProviderInstance(Provider<Crypto.Cipher> {
            XorCipher(app().getInstance(Crypto.DeviceInfo::class.java), Base64Codec(), KeyGenerator())
        }).providesSingleton()
        bind(FenriVex.FenriVexComponents::class.java).toProviderInstance(Provider<FenriVex.FenriVexComponents> {
            with(app()) {
                // Fields are filled through apply, so the component is complete before the command
                // factory reads it.
                FenriVexComponent().apply {
                    dispatchers = getInstance(RequestProvider::class.java)
                    fenriVexApi = getInstance(SubscriptionRepositoryBase::class.java)
                    decryptorManager = getInstance(Crypto.Cipher::class.java)
                    moshi = getInstance(Moshi::class.java)
                }
            }
        }).providesSingleton()
        bind(FenriVex.CommandFactory::class.java).toProviderInstance(Provider<FenriVex.CommandFactory> {
            // The components are resolved once; each command Provider then builds a new command,
            // reading dispatchers, json, decryptorManager and api from them at that moment.
            val components = app().getInstance(FenriVex.FenriVexComponents::class.java)
            with(components) {
                FenriVexCommandFactoryImpl(
                    Provider { FenriVexMediationCycleNetworkCommand(dispatchers, json, decryptorManager, api) },
                    Provider { FenriVexActionViewNetworkCommand(dispatchers, json, decryptorManager, api) },
                    Provider { FenriVexActionClickNetworkCommand(dispatchers, json, decryptorManager, api) },
                )
            }
        }).providesSingleton()
        // Singleton: the ad unit's event listener, DebugListener and AnalyticsSink all reach this
        // same interactor.
        bind(AdvertisingInteractor::class.java).toProviderInstance(Provider {
            with(app()) {
                AdvertisingInteractor(
                    getInstance(FenriVex.CommandFactory::class.java),
                    getInstance(SessionData::class.java),
                    getInstance(AnalyticsTracker::class.java),
                    getInstance(RequestProvider::class.java),
                )
            }
        }).providesSingleton()
        bind(DebugListener::class.java).toProviderInstance(Provider<DebugListener> {
            // The binding is unscoped, but it returns the cached AdvertisingInteractor, so no new
            // object is made; the same holds for AnalyticsSink below.
            app().getInstance(AdvertisingInteractor::class.java)
        })
        bind(AnalyticsSink::class.java).toProviderInstance(Provider<AnalyticsSink> {
            app().getInstance(AdvertisingInteractor::class.java)
        })
        bind(BannerController::class.java).toProviderInstance(Provider<BannerController> {
            with(app()) {
                // Resolving BannerController builds the container, the three factories, the
                // RequestProvider and the AdvertisingInteractor with its FenriVex chain; the state
                // controllers and request trackers are passed as Providers.
                BannerManager(
                    getInstance(BannerContainer::class.java),
                    getInstance(RegularBannerFactory::class.java),
                    getInstance(PrebidBidBannerFactory::class.java),
                    getInstance(PrebidBannerFactory::class.java),
                    getInstance(RequestProvider::class.java),
                    getProvider(AdStateController::class.java),
                    getProvider(AdRequestTracker::class.java),
                    getInstance(DebugListener::class.java),
                    getInstance(AnalyticsSink::class.java),
                )
            }
        }).providesSingleton()
    }

    /**
     * Opens or returns the scope named App.SCOPE_NAME; it is called inside providers, so the
     * lookup waits until a binding is requested.
     */
    private fun app(): Scope = Toothpick.openScope(App.SCOPE_NAME)

    /** A network whose adapter is not bound: no adapter. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> none(): Provider<T> = Provider<T> { null as T }
}
