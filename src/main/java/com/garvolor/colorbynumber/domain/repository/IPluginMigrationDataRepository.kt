package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.plugin_migration.PluginData

/**
 * Data left by the older plugin-based app version, read once for migration.
 */
interface IPluginMigrationDataRepository {
    suspend fun clearData()
    suspend fun getPluginData(): Result<PluginData>
}
