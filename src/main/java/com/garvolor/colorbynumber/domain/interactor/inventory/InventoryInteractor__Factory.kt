/*
 * Builds InventoryInteractor instances for a Toothpick scope. createInstance looks up seven
 * dependencies in the scope returned by getTargetScope and passes them to the constructor in a
 * fixed order. All the annotation flags return false, so the factory asks for no singleton, scoped
 * or releasable handling, and every createInstance call constructs a new interactor.
 */
package com.garvolor.colorbynumber.domain.interactor.inventory

import com.garvolor.common.db.IDatabaseTransaction

import com.garvolor.colorbynumber.domain.repository.IInventoryRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository

import toothpick.Factory
import toothpick.Scope

import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers

public class InventoryInteractor__Factory : Factory<InventoryInteractor> {
  public override fun createInstance(scope: Scope): InventoryInteractor {
    // getTargetScope hands back the given scope unchanged, so every dependency is resolved from
    // the caller's scope itself.
    val targetScope = getTargetScope(scope)
    // getInstance's result is cast to the requested interface, and a binding of another type fails
    // with a ClassCastException. The order param1 to param7 must match the InventoryInteractor
    // constructor, because the arguments are positional.
    val param1 = targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope
    val param2 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val param3 = targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val param4 = targetScope.getInstance(IInventoryRepository::class.java) as IInventoryRepository
    val param5 = targetScope.getInstance(IStatisticsRepository::class.java) as IStatisticsRepository
    val param6 = targetScope.getInstance(IDatabaseTransaction::class.java) as IDatabaseTransaction
    val param7 = targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
    return InventoryInteractor(param1,param2,param3,param4,param5,param6,param7)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This flag and the four below all return false, which tells Toothpick not to cache or release
   * the instance.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
