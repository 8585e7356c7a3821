package com.garvolor.colorbynumber.data.repository.remote_config.data_source

import com.garvolor.colorbynumber.data.db.room.dao.RemoteConfigDao
import com.garvolor.colorbynumber.data.db.room.entity.RemoteConfigEntity
import com.garvolor.common.db.ISafeDbCall
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RemoteConfigLocalDataSource @Inject constructor(
  private val safeDbCall: ISafeDbCall,
  private val remoteConfigDao: RemoteConfigDao,
) : IRemoteConfigLocalDataSource {

  /**
   * wrapOptional matches the nullable DAO result, so a successful Result may hold null.
   */
  override suspend fun getCurrent(): Result<RemoteConfigEntity?> =
    safeDbCall.wrapOptional {
      remoteConfigDao.getCurrent()
    }

  /**
   * Unlike the other calls, updates come back as a plain Flow rather than a Result.
   */
  override fun getUpdates(): Flow<RemoteConfigEntity> =
    safeDbCall.wrapFlow {
      remoteConfigDao.getUpdates()
    }

  override suspend fun updateConfig(config: RemoteConfigEntity): Result<Unit> =
    safeDbCall.wrap {
      remoteConfigDao.update(config)
    }
}
