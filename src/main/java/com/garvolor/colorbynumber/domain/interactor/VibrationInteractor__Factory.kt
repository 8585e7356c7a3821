/*
 * Creates VibrationInteractor for Toothpick by resolving its four collaborators from the scope
 * passed in and handing them to the constructor in declared order.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.vibration.domain.api.VibrationManagerDomainApi.IVibrationManager
import toothpick.Factory
import toothpick.Scope

class VibrationInteractor__Factory : Factory<VibrationInteractor> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): VibrationInteractor {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // Each lookup is by interface class, so the scope or one of its parents must hold a binding
    // for all four types before an instance can be made.
    val param1 : IApplicationScope = parentScope.getInstance(IApplicationScope::class.java)
    val param2 : IVibrationManager = parentScope.getInstance(IVibrationManager::class.java)
    val param3 : ISettingsRepository = parentScope.getInstance(ISettingsRepository::class.java)
    val param4 : IRemoteConfigRepository = parentScope.getInstance(IRemoteConfigRepository::class.java)
    return VibrationInteractor(
        param1
      ,param2
      ,param3
      ,param4
  )
  }

  /**
   * No scope, singleton or releasable flag is set, so this factory asks for no caching and each
   * createInstance call yields a fresh VibrationInteractor.
   */
  override fun hasScopeAnnotation(): Boolean {
  	return false
  }

  override fun hasSingletonAnnotation(): Boolean {
  	return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
  	return false
  }

  override fun hasReleasableAnnotation(): Boolean {
  	return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
  	return false
  }
}
