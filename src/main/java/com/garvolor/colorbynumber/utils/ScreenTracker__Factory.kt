/*
 * Toothpick factory for ScreenTracker that calls its no-argument constructor; because every
 * annotation flag returns false, the tracker is not bound to a scope by this factory.
 */
package com.garvolor.colorbynumber.utils

import toothpick.Factory
import toothpick.Scope

class ScreenTracker__Factory : Factory<com.garvolor.colorbynumber.utils.ScreenTracker> {
  override fun hasScopeAnnotation(): kotlin.Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  /**
   * Each call constructs a fresh ScreenTracker, so any sharing of one tracker has to come from how
   * it is bound elsewhere.
   */
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.utils.ScreenTracker {
    return com.garvolor.colorbynumber.utils.ScreenTracker()
  }

  override fun hasReleasableAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): kotlin.Boolean {
    return false
  }
}
