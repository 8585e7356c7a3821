/*
 * Lets the injector build ClientCoreAppStateApiOutput. createInstance resolves the state-handling
 * interactor and the application scope from the given scope and passes them in constructor order.
 * Every annotation check returns false, so each call yields a new object with no scope or
 * singleton handling.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

/** Factory class for ClientCoreAppStateApiOutput */
class ClientCoreAppStateApiOutput__Factory : Factory<ClientCoreAppStateApiOutput> {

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

  override fun createInstance(scope: Scope): ClientCoreAppStateApiOutput {
    // getTargetScope returns the scope unchanged, so both dependencies come from the caller's
    // scope.
    val targetScope = getTargetScope(scope)
    return ClientCoreAppStateApiOutput(
    targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.IAppStateHandleInteractor::class.java),
    targetScope.getInstance(com.garvolor.common.coroutines.IApplicationScope::class.java)
)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
