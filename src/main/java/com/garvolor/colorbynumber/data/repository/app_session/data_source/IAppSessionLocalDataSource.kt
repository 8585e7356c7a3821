package com.garvolor.colorbynumber.data.repository.app_session.data_source

import com.garvolor.common.time.Timestamp

/**
 * App session facts (first and last session, active days).
 */
interface IAppSessionLocalDataSource {
    suspend fun getActiveDaysCount(): Int?
    suspend fun getFirstSessionDateTime(): Timestamp?
    suspend fun getLastSessionDateTime(): Timestamp?
    suspend fun getSessionNumber(): Int?
}
