/*
 * Stores, lists and deletes active purchase records through ActivePurchaseDao, running each DAO
 * call inside ISafeDbCall.wrap so callers receive a Result rather than the raw DAO value. The
 * class keeps no state beyond its two injected collaborators.
 */
package com.garvolor.colorbynumber.data.repository.purchase.data_source

import com.garvolor.colorbynumber.data.db.room.dao.ActivePurchaseDao
import com.garvolor.colorbynumber.data.db.room.entity.ActivePurchaseEntity
import com.garvolor.common.db.ISafeDbCall
import javax.inject.Inject

class ActivePurchaseLocalDataSource @Inject constructor(
  private val activePurchaseDao: ActivePurchaseDao,
  private val safeDbCall: ISafeDbCall,
) : IActivePurchaseLocalDataSource {

  override suspend fun getAll(): Result<List<ActivePurchaseEntity>> =
    safeDbCall.wrap {
      activePurchaseDao.getAll()
    }

  override suspend fun insert(entity: ActivePurchaseEntity): Result<Unit> =
    safeDbCall.wrap {
      activePurchaseDao.insert(entity)
    }

  override suspend fun remove(entity: ActivePurchaseEntity): Result<Unit> =
    safeDbCall.wrap {
      activePurchaseDao.delete(entity)
    }
}
