/*
 * Toothpick factory for PausePopupContentDataSource. It resolves the DAO, the safe-call wrapper
 * and the transaction executor from the caller's scope and passes them to the constructor. Every
 * annotation flag is false, and createInstance constructs a new data source on each call.
 */
package com.garvolor.colorbynumber.data.repository.popup_content.data_source

import com.garvolor.common.db.ISafeDbCall
import com.garvolor.colorbynumber.data.db.room.dao.PausePopupContentDao
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import toothpick.Factory
import toothpick.Scope

class PausePopupContentDataSource__Factory : Factory<PausePopupContentDataSource> {
  override fun createInstance(scope: Scope): PausePopupContentDataSource {
    val targetScope = getTargetScope(scope)
    val parentImpl0 = targetScope.getInstance(PausePopupContentDao::class.java) as PausePopupContentDao
    val parentImpl1 = targetScope.getInstance(ISafeDbCall::class.java) as ISafeDbCall
    val parentImpl2 = targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
    // Arguments follow the constructor's parameter order (dao, safeDbCall, transactionExecutor).
    // Because the three types differ, a wrong order fails to compile.
    return PausePopupContentDataSource(parentImpl0, parentImpl1, parentImpl2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
