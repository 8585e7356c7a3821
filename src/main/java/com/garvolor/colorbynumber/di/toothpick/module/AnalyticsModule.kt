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

/**
 * Analytics, app-wide: the analytics interactor and statistics repository, and the deep-link handler.
 */
class AnalyticsModule : Module() {
    init {
        bind(IAnalyticsInteractor::class.java).to(AnalyticsInteractor::class.java).singleton()
        bind(IStatsAnalyticsRepository::class.java).to(StatsAnalyticsRepository::class.java).singleton()
        bind(IImageCompletedStatsLocalDataSource::class.java).to(ImageCompletedStatsLocalDataSource::class.java).singleton()
        bind(IStatsRemoteDataSource::class.java).to(StatsRemoteDataSource::class.java).singleton()
        bind(StatsServerApi::class.java).toProvider(StatsApiProvider::class.java).providesSingleton()
        bind(ImageCompletedStatsEventDao::class.java).toProvider(ImageCompletedStatsEventDaoProvider::class.java)
        bind(IAudioAdAnalyticsInteractor::class.java).to(AudioAdAnalyticsInteractor::class.java)
        bind(SettingsStore::class.java).toProviderInstance(Provider<SettingsStore> {
            SharedPrefsAppService(app().getInstance(Context::class.java))
        }).providesSingleton()
        bind(CounterSource::class.java).toProviderInstance(Provider<CounterSource> {
            AppSessionLocalDataSource(app().getInstance(SettingsStore::class.java))
        }).providesSingleton()
        bind(ActiveSubscriptionRepository::class.java).toProviderInstance(Provider<ActiveSubscriptionRepository> {
            ActiveSubscriptionLocalDataSource(app().getInstance(SettingsStore::class.java), app().getInstance(Moshi::class.java))
        }).providesSingleton()
        bind(AppLifecycleDataSource::class.java).toProviderInstance(Provider { AppLifecycleDataSource() }).providesSingleton()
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
    }

    private fun app(): Scope = Toothpick.openScope(App.SCOPE_NAME)
}
