package com.garvolor.colorbynumber.data.repository.migration.data_source

import com.garvolor.colorbynumber.domain.repository.SessionInfo

/**
 * Session info left in preferences by the older app version.
 */
interface IAppSessionMigrationLocalDataSource {
    fun update(sessionInfo: SessionInfo)
    suspend fun getSessionInfo(): Result<SessionInfo?>
    suspend fun removePreferences()
}
