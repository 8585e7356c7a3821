package com.garvolor.colorbynumber.data.repository.migration.data_source

/**
 * Statistics left in preferences by the older app version.
 */
interface IAppStatisticsDataSource {
    suspend fun getTotalTime(): Result<Long?>
    suspend fun removePreferences()
}
