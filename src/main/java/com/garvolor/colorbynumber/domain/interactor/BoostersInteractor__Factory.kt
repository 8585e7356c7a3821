/*
 * Toothpick factory that builds BoostersInteractor from four dependencies taken from the scope, in
 * constructor order: the app settings repository, the first-launch interactor, the remote config
 * repository and the transaction executor.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import toothpick.Factory
import toothpick.Scope

class BoostersInteractor__Factory : Factory<BoostersInteractor> {
  override fun createInstance(scope: Scope): BoostersInteractor {
    val targetScope = getTargetScope(scope)
    // Each getInstance result is cast to the interface requested. The arguments must follow the
    // constructor's order, and since their types differ, a reordering would not compile.
    return BoostersInteractor(
    targetScope.getInstance(IAppSettingsRepository::class.java) as IAppSettingsRepository,
    targetScope.getInstance(IFirstLaunchInteractor::class.java) as IFirstLaunchInteractor,
    targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository,
    targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This flag is false, like the other four, so the instance is not tied to any scope.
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
