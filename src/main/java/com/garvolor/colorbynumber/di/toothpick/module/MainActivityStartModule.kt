package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.dao.RemoteConfigDao
import com.garvolor.colorbynumber.data.di.DatabaseProvider
import com.garvolor.colorbynumber.data.di.RemoteConfigDaoProvider
import com.garvolor.colorbynumber.data.repository.remote_config.RemoteConfigRepository
import com.garvolor.colorbynumber.data.repository.remote_config.data_source.IRemoteConfigLocalDataSource
import com.garvolor.colorbynumber.data.repository.remote_config.data_source.RemoteConfigLocalDataSource
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.common.db.ISafeDbCall
import com.garvolor.common.db.SafeDbCall
import javax.inject.Provider
import kotlinx.serialization.json.Json
import toothpick.config.Module

/**
 * App-wide pieces of MainActivity's start: the remote config repository (over its Room table)
 * and what it rests on, the database, its safe-call wrapper and the Json its converters use
 * (configured as AppModule's JsonProvider).
 */
class MainActivityStartModule : Module() {
    init {
        bind(Json::class.java).toProviderInstance(Provider {
            Json {
                ignoreUnknownKeys = true
                encodeDefaults = false
            }
        }).providesSingleton()
        bind(AppDatabase::class.java).toProvider(DatabaseProvider::class.java).providesSingleton()
        bind(ISafeDbCall::class.java).to(SafeDbCall::class.java).singleton()
        bind(RemoteConfigDao::class.java).toProvider(RemoteConfigDaoProvider::class.java)
        bind(IRemoteConfigLocalDataSource::class.java).to(RemoteConfigLocalDataSource::class.java)
        bind(IRemoteConfigRepository::class.java).to(RemoteConfigRepository::class.java).singleton()
    }
}
