package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.db.room.dao.RemoteConfigDao
import com.garvolor.colorbynumber.data.di.RemoteConfigDaoProvider
import com.garvolor.colorbynumber.data.repository.remote_config.RemoteConfigRepository
import com.garvolor.colorbynumber.data.repository.remote_config.data_source.IRemoteConfigLocalDataSource
import com.garvolor.colorbynumber.data.repository.remote_config.data_source.RemoteConfigLocalDataSource
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import toothpick.config.Module

/**
 * App-wide pieces of MainActivity's start: the remote config repository over its Room table (the
 * database, its safe-call wrapper and Json are bound with the app's data in App).
 */
class MainActivityStartModule : Module() {
    init {
        bind(RemoteConfigDao::class.java).toProvider(RemoteConfigDaoProvider::class.java)
        bind(IRemoteConfigLocalDataSource::class.java).to(RemoteConfigLocalDataSource::class.java)
        bind(IRemoteConfigRepository::class.java).to(RemoteConfigRepository::class.java).singleton()
    }
}
