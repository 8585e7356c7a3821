package com.garvolor.colorbynumber.data.repository.remote_config.data_source

import com.garvolor.colorbynumber.data.db.room.entity.RemoteConfigEntity
import kotlinx.coroutines.flow.Flow

/**
 * The stored remote config.
 */
interface IRemoteConfigLocalDataSource {
    suspend fun getCurrent(): Result<RemoteConfigEntity?>
    fun getUpdates(): Flow<RemoteConfigEntity>
    suspend fun updateConfig(config: RemoteConfigEntity): Result<Unit>
}
