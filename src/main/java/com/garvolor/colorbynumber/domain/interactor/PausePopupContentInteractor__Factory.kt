/*
 * Toothpick factory that builds PausePopupContentInteractor. It takes each of the five constructor
 * dependencies from the scope it is given, in the order the constructor declares them. Every
 * annotation query answers false, so the factory itself asks for no singleton, scoping or
 * releasable handling.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IPausePopupContentRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

class PausePopupContentInteractor__Factory : Factory<PausePopupContentInteractor> {
  override fun createInstance(scope: Scope): PausePopupContentInteractor {
    // getTargetScope returns the scope unchanged, so every lookup uses the caller's scope.
    val targetScope = getTargetScope(scope)
    // Each getInstance result is cast to its interface type.
    @Suppress("UNCHECKED_CAST")
    return PausePopupContentInteractor(
        targetScope.getInstance(IDispatchers::class.java) as IDispatchers,
        targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository,
        targetScope.getInstance(IPausePopupContentRepository::class.java) as IPausePopupContentRepository,
        targetScope.getInstance(IImageRepository::class.java) as IImageRepository,
        targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
    ) 
  }

  /**
   * No scope annotation, so the target scope is the one passed in.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The five annotation queries below all report none.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
