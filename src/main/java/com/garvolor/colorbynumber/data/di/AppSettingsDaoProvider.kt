/*
 * Supplies the app-settings DAO from the injected Room database, asking the database again on each
 * get().
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.dao.AppSettingsDao
import javax.inject.Inject
import javax.inject.Provider

class AppSettingsDaoProvider @Inject constructor(
    private val appDatabase: AppDatabase
) : Provider<AppSettingsDao> {
    override fun get(): AppSettingsDao = appDatabase.appSettingsDao()
}
