package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.repository.migration.PluginMigrationData600Repository
import com.garvolor.colorbynumber.domain.interactor.plugin_migration.PluginMigrationDataProvider600
import com.garvolor.colorbynumber.domain.repository.IPluginMigrationDataRepository
import com.garvolor.vbplugin.domain.android.PluginDomainApi.IPluginMigrationDataProvider_6_0_0
import toothpick.config.Module

/**
 * The plugin's data migrations, app-wide.
 */
class PluginMigrationModule : Module() {
    init {
        bind(IPluginMigrationDataProvider_6_0_0::class.java).to(PluginMigrationDataProvider600::class.java)
        bind(IPluginMigrationDataRepository::class.java).to(PluginMigrationData600Repository::class.java)
    }
}
