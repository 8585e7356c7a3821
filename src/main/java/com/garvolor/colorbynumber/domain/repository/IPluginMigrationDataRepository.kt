package com.garvolor.colorbynumber.domain.repository

import domain.PluginData

/**
 * Data left by the older plugin-based app version, read once for migration.
 */
interface IPluginMigrationDataRepository {
    suspend fun clearData()
    suspend fun getPluginData(): Result<PluginData>
}
