/*
 * Exposes a version 6.0.0 migration data provider, injected through the constructor, as the
 * property that the plugin's top-level migration data provider interface requires.
 */
package com.garvolor.colorbynumber.domain.interactor.plugin_migration

import com.garvolor.vbplugin.domain.android.PluginDomainApi.IPluginMigrationDataProvider
import com.garvolor.vbplugin.domain.android.PluginDomainApi.IPluginMigrationDataProvider_6_0_0

import javax.inject.Inject

public class PluginMigrationDataProvider @Inject constructor(
    override val dataProvider_6_0_0: IPluginMigrationDataProvider_6_0_0,
) : IPluginMigrationDataProvider
