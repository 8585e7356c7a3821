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
    }
}
