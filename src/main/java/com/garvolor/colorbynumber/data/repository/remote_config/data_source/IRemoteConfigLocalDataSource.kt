/*
 * Declares the stored config. The current value and the updates Flow both give a Result-wrapped
 * Optional that may be empty, and updateConfig writes a whole entity.
 */
package com.garvolor.colorbynumber.data.repository.remote_config.data_source

import com.garvolor.colorbynumber.data.db.room.entity.RemoteConfigEntity
import kotlinx.coroutines.flow.Flow
import java.util.Optional

/**
 * The stored remote config.
 */
interface IRemoteConfigLocalDataSource {
    suspend fun getCurrent(): Result<Optional<RemoteConfigEntity>>
    val updates: Flow<Result<Optional<RemoteConfigEntity>>>
    suspend fun updateConfig(config: RemoteConfigEntity): Result<Unit>
}
