/*
 * Tells the injector how to build ClientAppSettingsInteractor. createInstance resolves the six
 * constructor dependencies from the given scope and passes them in order. Every annotation check
 * returns false, so the result gets no scope, singleton or releasable handling, and each call
 * creates a new object.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientAppSettingsInteractor__Factory : Factory<ClientAppSettingsInteractor> {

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

  override fun createInstance(scope: Scope): ClientAppSettingsInteractor {
    val targetScope = getTargetScope(scope)
    // Arguments are positional, so this order must match the constructor's parameter order.
    return ClientAppSettingsInteractor(targetScope.getInstance(com.garvolor.colorbynumber.domain.repository.IConstantsRepository::class.java),
    targetScope.getInstance(com.garvolor.colorbynumber.domain.utils.IDeviceService::class.java),
    targetScope.getInstance(com.garvolor.vbplugin.domain.core.apis.ICoreAppApi::class.java),
    targetScope.getInstance(com.garvolor.common.coroutines.IDispatchers::class.java),
    targetScope.getInstance(com.garvolor.common.coroutines.IApplicationScope::class.java),
    targetScope.getInstance(com.garvolor.colorbynumber.domain.repository.ILocalizationRepository::class.java)
)
  }

  /**
   * Returns the scope unchanged, so dependencies are looked up from the caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
