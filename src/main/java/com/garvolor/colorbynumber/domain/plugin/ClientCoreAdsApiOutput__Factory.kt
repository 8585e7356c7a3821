/*
 * Lets the injector build ClientCoreAdsApiOutput with its no-argument constructor. Every
 * annotation check returns false and getTargetScope passes the scope through, so each
 * createInstance call yields a new, unscoped object.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

/** Factory class for ClientCoreAdsApiOutput */
class ClientCoreAdsApiOutput__Factory : Factory<ClientCoreAdsApiOutput> {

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
  override fun createInstance(scope: Scope): ClientCoreAdsApiOutput {
    return ClientCoreAdsApiOutput(
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
