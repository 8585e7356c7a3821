/*
 * Registers the analytics object graph with Toothpick. Interactors, the stats repository and its
 * data sources are bound by class, and the rest are built by hand in provider lambdas that look up
 * their dependencies in the App.SCOPE_NAME scope only when first requested. Events go from
 * Analytics through its StatsTracker (UceTrackerInteractor) and the AnalyticsEventSink
 * (AnalyticsManager). Both that sink and the UceTracker criterion store work through one
 * AnalyticsGateway, which draws on the remote config source and local analytics preferences.
 * SessionData and AnalyticsTracker need each other, so the session takes the tracker lazily.
 * Bindings marked providesSingleton are built once and the same object is handed out afterwards.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.api.StatsServerApi
import com.garvolor.colorbynumber.data.db.room.dao.ImageCompletedStatsEventDao
import com.garvolor.colorbynumber.data.di.ImageCompletedStatsEventDaoProvider
import com.garvolor.colorbynumber.data.di.StatsApiProvider
import com.garvolor.colorbynumber.data.repository.stats.StatsAnalyticsRepository
import com.garvolor.colorbynumber.data.repository.stats.data_source.IImageCompletedStatsLocalDataSource
import com.garvolor.colorbynumber.data.repository.stats.data_source.IStatsRemoteDataSource
import com.garvolor.colorbynumber.data.repository.stats.data_source.ImageCompletedStatsLocalDataSource
import com.garvolor.colorbynumber.data.repository.stats.data_source.StatsRemoteDataSource
import com.garvolor.colorbynumber.domain.interactor.AnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.analytics.AudioAdAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.analytics.IAudioAdAnalyticsInteractor
import com.garvolor.colorbynumber.domain.repository.IStatsAnalyticsRepository
import android.content.Context
import app.billing.ActiveSubscriptionLocalDataSource
import app.core.RequestProvider
import app.counter.source.CounterSource
import app.data.prefs.SharedPrefsAppService
import app.di.palette.AppSessionLocalDataSource
import app.domain.repository.AppSessionRepository
import app.domain.repository.SessionData
import app.info.model.AnalyticsTracker
import app.startup.data.ActiveSubscriptionRepository
import app.startup.data.SettingsStore
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.data_source.AppLifecycleDataSource
import com.squareup.moshi.Moshi
import javax.inject.Provider
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import analytics.config.AnalyticsEventSink
import app.analytics.Analytics
import com.garvolor.colorbynumber.data.repository.gameplay.GamePlayDataRepository
import ads.tracker.AnalyticsManager
import app.command.AnalyticsConfigDataRetrievalCommand
import android.app.Application
import app.billing.reporting.Identifier
import app.consent2.ConsentModule.GdprManager
import app.analytics.ProdBuildFlags
import app.core.Readiness
import app.domain.device.DeviceInfo
import app.info.model.EventRepository
import app.info.model.StatsTracker
import app.startup.data.ClockRepository
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import ads.tracker.AnalyticsGateway
import ads.tracker.FenriVexRepository
import analytics.config.AnalyticsComponent
import analytics.prefs.AdShownCounterSource
import analytics.prefs.PrefsAdShownCounter
import app.analytics.UceTrackerInteractor
import app.analytics.events.AnalyticsEventConstructor
import app.crypto.api.Crypto
import app.data.prefs.AnalyticsPrefs
import app.data.prefs.DefaultPrefs
import app.startup.data.PreferenceStore
import com.garvolor.analytics.data.UceTracker
import com.garvolor.colorbynumber.data.analytics.AnalyticsLocalDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource

/**
 * Analytics, app-wide: the analytics interactor and statistics repository, and the deep-link handler.
 */
class AnalyticsModule : Module() {
    /**
     * No provider lambda runs while this block executes; each one runs on its first request, after
     * the whole module is installed, so the order of the bind calls here only groups related
     * pieces.
     */
    init {
        // singleton() keeps one AnalyticsInteractor per scope; Toothpick, not this module,
        // supplies its constructor dependencies.
        bind(IAnalyticsInteractor::class.java).to(AnalyticsInteractor::class.java).singleton()
        bind(IStatsAnalyticsRepository::class.java).to(StatsAnalyticsRepository::class.java).singleton()
        bind(IImageCompletedStatsLocalDataSource::class.java).to(ImageCompletedStatsLocalDataSource::class.java).singleton()
        bind(IStatsRemoteDataSource::class.java).to(StatsRemoteDataSource::class.java).singleton()
        // StatsApiProvider builds the server API, and providesSingleton caches what its get
        // returns, so the remote data source always sees the same API object.
        bind(StatsServerApi::class.java).toProvider(StatsApiProvider::class.java).providesSingleton()
        // Without providesSingleton, each injection of the DAO calls the provider again; whether
        // that yields a new object is up to ImageCompletedStatsEventDaoProvider.
        bind(ImageCompletedStatsEventDao::class.java).toProvider(ImageCompletedStatsEventDaoProvider::class.java)
        // Unscoped: every injection builds a new AudioAdAnalyticsInteractor.
        bind(IAudioAdAnalyticsInteractor::class.java).to(AudioAdAnalyticsInteractor::class.java)
        // One SharedPrefsAppService backs the session counter, the active-subscription store and
        // the analytics preferences below, so all three read and write the same settings.
        bind(SettingsStore::class.java).toProviderInstance(Provider<SettingsStore> {
            SharedPrefsAppService(app().getInstance(Context::class.java))
        }).providesSingleton()
        bind(CounterSource::class.java).toProviderInstance(Provider<CounterSource> {
            // Asking for SettingsStore here builds it first if no one has requested it yet.
            AppSessionLocalDataSource(app().getInstance(SettingsStore::class.java))
        }).providesSingleton()
        bind(ActiveSubscriptionRepository::class.java).toProviderInstance(Provider<ActiveSubscriptionRepository> {
            ActiveSubscriptionLocalDataSource(app().getInstance(SettingsStore::class.java), app().getInstance(Moshi::class.java))
        }).providesSingleton()
        // Every injection shares this one lifecycle data source.
        bind(AppLifecycleDataSource::class.java).toProviderInstance(Provider { AppLifecycleDataSource() }).providesSingleton()
        // AppSessionRepository needs the tracker, and the tracker (Analytics) needs SessionData.
        // getLazy hands over a Lazy that resolves AnalyticsTracker only on its first get, so
        // building either one does not recurse into the other. Reading that Lazy during the
        // session's own construction would bring the loop back.
        bind(SessionData::class.java).toProviderInstance(Provider<SessionData> {
            with(app()) {
                AppSessionRepository(
                    getInstance(CounterSource::class.java),
                    getInstance(ActiveSubscriptionRepository::class.java),
                    getInstance(AppLifecycleDataSource::class.java),
                    getInstance(RequestProvider::class.java),
                    getLazy(AnalyticsTracker::class.java),
                )
            }
        }).providesSingleton()
        // The vendor SDKs' analytics (AnalyticsManager) over the GDPR manager's consent and the
        // remote analytics config; the device's GID is the custom user id.
        bind(AnalyticsEventSink::class.java).toProviderInstance(Provider<AnalyticsEventSink> {
            // Resolving this sink also builds the AnalyticsGateway, and with it the remote config
            // source, the analytics preferences and the cipher.
            with(app()) {
                // The device repository is looked up once here and captured by the Identifier
                // below.
                val device = getInstance(IDeviceRepository::class.java)
                // The Identifier's getter reads deviceGid on every access rather than storing it,
                // so a GID set after the sink is built is still picked up; while it is null the id
                // is an empty string.
                AnalyticsManager(
                    getInstance(Application::class.java),
                    getInstance(RequestProvider::class.java),
                    getInstance(GdprManager::class.java),
                    getInstance(AnalyticsGateway::class.java),
                    object : Identifier { override val id get() = device.deviceGid.orEmpty() },
                )
            }
        }).providesSingleton()
        // Not cached: each request builds a new command. It gets a Provider of AnalyticsTracker,
        // so the tracker and everything behind it are built only when the command calls get.
        bind(AnalyticsConfigDataRetrievalCommand::class.java).toProviderInstance(Provider {
            AnalyticsConfigDataRetrievalCommand(app().getProvider(AnalyticsTracker::class.java))
        })
        // toInstance binds the single ProdBuildFlags object created with this module; every
        // Readiness request returns it.
        bind(Readiness::class.java).toInstance(ProdBuildFlags())
        bind(IGamePlayDataRepository::class.java).to(GamePlayDataRepository::class.java).singleton()
        // Analytics sits at the top of this graph: resolving it builds the event sink, stats
        // tracker, event constructor and session data along with the domain repositories. Because
        // those are providesSingleton, it gets the same instances that StatsTracker and UceTracker
        // get.
        bind(AnalyticsTracker::class.java).toProviderInstance(Provider<AnalyticsTracker> {
            with(app()) {
                Analytics(
                    getInstance(AnalyticsEventSink::class.java),
                    getInstance(StatsTracker::class.java),
                    getInstance(IScreenTrackerUi::class.java),
                    getInstance(DeviceInfo::class.java),
                    getInstance(IStatisticsRepository::class.java),
                    getInstance(IGamePlayDataRepository::class.java),
                    getInstance(IImageRepository::class.java),
                    getInstance(RequestProvider::class.java),
                    getInstance(EventRepository::class.java),
                    getInstance(SessionData::class.java),
                    getInstance(Readiness::class.java),
                    getInstance(ICoreNetworkApi::class.java),
                    getInstance(ISubscriptionInteractor::class.java),
                    getInstance(IDeviceRepository::class.java),
                    getInstance(ISettingsRepository::class.java),
                    getInstance(ISubscriptionRepository::class.java),
                    getInstance(ICategoryRepository::class.java),
                    getInstance(IStatsAnalyticsRepository::class.java),
                    getInstance(ClockRepository::class.java),
                )
            }
        }).providesSingleton()
        // The stats tracker writes through the same sink as Analytics and reads criterion values
        // from the UceTracker bound next.
        bind(StatsTracker::class.java).toProviderInstance(Provider<StatsTracker> {
            with(app()) {
                UceTrackerInteractor(
                    getInstance(RequestProvider::class.java),
                    getInstance(AnalyticsEventSink::class.java),
                    getInstance(IImageRepository::class.java),
                    getInstance(AnalyticsComponent.CriterionValueStore::class.java),
                )
            }
        }).providesSingleton()
        // UceTracker takes both the gateway and the sink; both are providesSingleton, so it shares
        // the very objects AnalyticsManager holds.
        bind(AnalyticsComponent.CriterionValueStore::class.java).toProviderInstance(Provider<AnalyticsComponent.CriterionValueStore> {
            with(app()) {
                UceTracker(
                    getInstance(RequestProvider::class.java),
                    getInstance(SessionData::class.java),
                    getInstance(AnalyticsGateway::class.java),
                    getInstance(AnalyticsEventSink::class.java),
                    getInstance(Crypto.Cipher::class.java),
                )
            }
        }).providesSingleton()
        // The fully qualified name selects ads.tracker.AnalyticsRepository. It combines the remote
        // config source, the local analytics preferences and the cipher, and it is the one gateway
        // that AnalyticsManager and UceTracker both use.
        bind(AnalyticsGateway::class.java).toProviderInstance(Provider<AnalyticsGateway> {
            with(app()) {
                ads.tracker.AnalyticsRepository(
                    getInstance(RequestProvider::class.java),
                    getInstance(AnalyticsComponent.ConfigSource::class.java),
                    getInstance(AnalyticsComponent.AnalyticsPreferences::class.java),
                    getInstance(Crypto.Cipher::class.java),
                )
            }
        }).providesSingleton()
        // Remote analytics config is fetched through AppApi.
        bind(AnalyticsComponent.ConfigSource::class.java).toProviderInstance(Provider<AnalyticsComponent.ConfigSource> {
            app.analytics.events.AnalyticsRemoteDataSource(app().getInstance(app.di.image.AppApi::class.java))
        }).providesSingleton()
        // A second preferences store, AnalyticsPrefs, also built from the application Context,
        // sits alongside the SettingsStore.
        bind(PreferenceStore::class.java).toProviderInstance(Provider<PreferenceStore> {
            AnalyticsPrefs(app().getInstance(Context::class.java))
        }).providesSingleton()
        // The analytics preferences draw on both stores, with the shared Moshi instance passed in.
        bind(AnalyticsComponent.AnalyticsPreferences::class.java).toProviderInstance(Provider<AnalyticsComponent.AnalyticsPreferences> {
            with(app()) {
                AnalyticsLocalDataSource(getInstance(SettingsStore::class.java), getInstance(PreferenceStore::class.java), getInstance(Moshi::class.java))
            }
        }).providesSingleton()
        // Events are assembled from session data, the image database and the ad-shown counter.
        // That counter chains FenriVexRepository, PrefsAdShownCounter and the IntPreferences
        // below, and each link is built on first use and then cached.
        bind(EventRepository::class.java).toProviderInstance(Provider<EventRepository> {
            with(app()) {
                AnalyticsEventConstructor(
                    getInstance(SessionData::class.java),
                    getInstance(IImageDbDataSource::class.java),
                    getInstance(AnalyticsComponent.AdShownCounter::class.java),
                )
            }
        }).providesSingleton()
        bind(AnalyticsComponent.AdShownCounter::class.java).toProviderInstance(Provider<AnalyticsComponent.AdShownCounter> {
            FenriVexRepository(app().getInstance(AdShownCounterSource::class.java))
        }).providesSingleton()
        bind(AdShownCounterSource::class.java).toProviderInstance(Provider<AdShownCounterSource> {
            PrefsAdShownCounter(app().getInstance(AnalyticsComponent.IntPreferences::class.java))
        }).providesSingleton()
        // The ad-shown counts are read from the default preferences file.
        bind(AnalyticsComponent.IntPreferences::class.java).toProviderInstance(Provider<AnalyticsComponent.IntPreferences> {
            // DefaultPrefs is created when this provider runs, which providesSingleton limits to
            // once; the object below keeps it for every read.
            val prefs = DefaultPrefs(app().getInstance(Context::class.java))
            object : AnalyticsComponent.IntPreferences {
                // A null default becomes 0: getInt("k", null) on a missing key returns 0, while
                // getInt("k", 5) returns 5. The read is done directly, with no suspension, even
                // though the function is suspend.
                override suspend fun getInt(key: String, defaultValue: Int?): Int = prefs.getPrefs().getInt(key, defaultValue ?: 0)
            }
        }).providesSingleton()
    }

    /**
     * openScope returns the scope already open under App.SCOPE_NAME, or opens it. It is called
     * inside each provider, so the lookup happens when that provider runs, not when this module is
     * constructed.
     */
    private fun app(): Scope = Toothpick.openScope(App.SCOPE_NAME)
}
