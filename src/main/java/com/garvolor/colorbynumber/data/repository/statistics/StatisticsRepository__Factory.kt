/*
 * Builds StatisticsRepository for Toothpick by looking up the application scope, the statistics
 * local data source and the transaction executor by interface type in the target scope. It passes
 * them to the constructor in that order.
 */
package com.garvolor.colorbynumber.data.repository.statistics

import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.IApplicationScope
import toothpick.Factory
import toothpick.Scope

class StatisticsRepository__Factory : Factory<StatisticsRepository> {

  override fun createInstance(scope: Scope): StatisticsRepository {
    // The target scope is the scope passed in, so every dependency is resolved from the caller's
    // scope.
    val _scope = getTargetScope(scope)
    val _applicationScope = _scope.getInstance(IApplicationScope::class.java) as IApplicationScope
    val _localDataSource = _scope.getInstance(IStatisticsLocalDataSource::class.java) as IStatisticsLocalDataSource
    val _transactionExecutor = _scope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
    return StatisticsRepository(_applicationScope, _localDataSource, _transactionExecutor)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each annotation flag here returns false, so the factory reports no scope, singleton or
   * releasable annotation for the repository.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

}
