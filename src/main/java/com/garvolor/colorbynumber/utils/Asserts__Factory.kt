/*
 * Builds Asserts for Toothpick with no dependencies to resolve. The given scope is used as is, and
 * every annotation flag returns false, so the class is treated as unscoped.
 */
package com.garvolor.colorbynumber.utils

import toothpick.Factory
import toothpick.Scope

class Asserts__Factory : Factory<Asserts> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): Asserts {
    return Asserts(
    )
  }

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
