/*
 * Creates a KeepScreenOnInteractor by resolving its one IRemoteConfigRepository dependency from
 * the given scope, without requesting caching or a specific scope.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import toothpick.Factory
import toothpick.Scope

class KeepScreenOnInteractor__Factory: Factory<com.garvolor.colorbynumber.domain.interactor.KeepScreenOnInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.KeepScreenOnInteractor {
    // getTargetScope returns its argument, so the repository is looked up in the scope that asked
    // for the instance.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IRemoteConfigRepository::class.java)
    return com.garvolor.colorbynumber.domain.interactor.KeepScreenOnInteractor(param1)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
}
