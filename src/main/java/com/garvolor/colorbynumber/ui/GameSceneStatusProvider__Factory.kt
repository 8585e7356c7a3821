/*
 * Toothpick factory that builds GameSceneStatusProvider with its no-argument constructor in
 * whichever scope asks for it. All annotation flags return false, so the scope does not keep the
 * instance as a singleton and each request gets a new one.
 */
package com.garvolor.colorbynumber.ui

import toothpick.Factory
import toothpick.Scope

class GameSceneStatusProvider__Factory : Factory<GameSceneStatusProvider> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): GameSceneStatusProvider {
    return GameSceneStatusProvider()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
