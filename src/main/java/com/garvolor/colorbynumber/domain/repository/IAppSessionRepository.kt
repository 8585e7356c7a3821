package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.repository.SessionInfo
import com.garvolor.common.time.Timestamp

/**
 * App session facts (first and last session, active days, session number).
 */
interface IAppSessionRepository {
    suspend fun getActiveDaysCount(): Int?
    suspend fun getFirstSessionDateTime(): Timestamp?
    suspend fun getLastSessionDateTime(): Timestamp?
    suspend fun getSessionNumber(): Int?
    fun update(sessionInfo: SessionInfo)
    suspend fun getSessionInfo(): Result<SessionInfo?>
    suspend fun removePreferences()
}
