/*
 * Lets the injector build ClientCoreAppApiOutput with its no-argument constructor. Every
 * annotation check returns false and getTargetScope passes the scope through unchanged, so each
 * createInstance call yields a new, unscoped object.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

/** Factory class for ClientCoreAppApiOutput */
class ClientCoreAppApiOutput__Factory : Factory<ClientCoreAppApiOutput> {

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

  /**
   * The scope is not used, since the constructor takes no dependencies.
   */
  override fun createInstance(scope: Scope): ClientCoreAppApiOutput {
    return ClientCoreAppApiOutput(
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
