package com.garvolor.colorbynumber.data.repository.remote_config.data_source

import com.garvolor.colorbynumber.data.db.room.dao.RemoteConfigDao
import com.garvolor.colorbynumber.data.db.room.entity.RemoteConfigEntity
import com.garvolor.common.db.ISafeDbCall
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import java.util.Optional

class RemoteConfigLocalDataSource @Inject constructor(
  private val safeDbCall: ISafeDbCall,
  private val remoteConfigDao: RemoteConfigDao,
) : IRemoteConfigLocalDataSource {

  /**
   * wrapOptional matches the nullable DAO result, so a successful Result may hold an empty Optional.
   */
  override suspend fun getCurrent(): Result<Optional<RemoteConfigEntity>> =
    safeDbCall.wrapOptional {
      remoteConfigDao.getCurrent()
    }

  /**
   * Each emission is a Result; an empty Optional means nothing is stored yet.
   */
  override val updates: Flow<Result<Optional<RemoteConfigEntity>>>
    get() = safeDbCall.wrapOptionalFlow(RETRY_DURATION_MS) {
      remoteConfigDao.getUpdates()
    }

  override suspend fun updateConfig(config: RemoteConfigEntity): Result<Unit> =
    safeDbCall.wrap {
      remoteConfigDao.update(config)
    }

  private companion object {
    const val RETRY_DURATION_MS = 1000L
  }
}
