/*
 * Maps the plugin's migration interfaces, and the local data sources and user properties stack
 * they draw on, to concrete classes in a Toothpick scope. Toothpick builds each bound class on
 * request and resolves its constructor arguments from the same scope, so these classes can depend
 * on one another through interfaces alone. Only the shared-preferences provider is marked
 * singleton, and UserPropertiesDao is the one type built by a provider class rather than by its
 * constructor.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.repository.migration.PluginMigrationData600Repository
import com.garvolor.colorbynumber.domain.interactor.plugin_migration.PluginMigrationDataProvider600
import com.garvolor.colorbynumber.domain.repository.IPluginMigrationDataRepository
import com.garvolor.vbplugin.domain.android.PluginDomainApi.IPluginMigrationDataProvider_6_0_0
import com.garvolor.colorbynumber.data.db.room.dao.UserPropertiesDao
import com.garvolor.colorbynumber.data.di.UserPropertiesDaoProvider
import com.garvolor.colorbynumber.data.repository.migration.data_source.AppSessionMigrationLocalDataSource
import com.garvolor.colorbynumber.data.repository.migration.data_source.AppStatisticsMigrationLocalDataSource
import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppSessionMigrationLocalDataSource
import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppStatisticsDataSource
import com.garvolor.colorbynumber.data.repository.migration.data_source.ISharedPrefsServiceProvider
import com.garvolor.colorbynumber.data.repository.migration.data_source.SharedPrefsServiceProvider
import com.garvolor.colorbynumber.data.repository.user_properties.UserPropertiesRepository
import com.garvolor.colorbynumber.data.repository.user_properties.data_source.IUserPropertiesLocalDataSource
import com.garvolor.colorbynumber.data.repository.user_properties.data_source.UserPropertiesLocalDataSource
import com.garvolor.colorbynumber.domain.repository.IUserPropertiesRepository
import toothpick.config.Module

/**
 * The plugin's data migrations, app-wide.
 */
class PluginMigrationModule : Module() {
    init {
        bind(IPluginMigrationDataProvider_6_0_0::class.java).to(PluginMigrationDataProvider600::class.java)
        bind(IPluginMigrationDataRepository::class.java).to(PluginMigrationData600Repository::class.java)
        // Marked singleton so every consumer of ISharedPrefsServiceProvider in this scope gets the
        // same instance; without .singleton() this binding would not tie injections to one object.
        bind(ISharedPrefsServiceProvider::class.java).to(SharedPrefsServiceProvider::class.java).singleton()
        bind(IAppSessionMigrationLocalDataSource::class.java).to(AppSessionMigrationLocalDataSource::class.java)
        bind(IAppStatisticsDataSource::class.java).to(AppStatisticsMigrationLocalDataSource::class.java)
        // Room DAOs come from a database object rather than from a constructor, so
        // UserPropertiesDaoProvider produces it; the binding adds no scoping.
        bind(UserPropertiesDao::class.java).toProvider(UserPropertiesDaoProvider::class.java)
        bind(IUserPropertiesLocalDataSource::class.java).to(UserPropertiesLocalDataSource::class.java)
        bind(IUserPropertiesRepository::class.java).to(UserPropertiesRepository::class.java)
    }
}
