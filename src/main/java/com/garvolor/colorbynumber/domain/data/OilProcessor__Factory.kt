/*
 * Builds OilProcessor for Toothpick. The class has no dependencies, so each createInstance call
 * constructs a new object without reading the scope. The factory targets the given scope and
 * declares no singleton, scope or releasable annotations.
 */
package com.garvolor.colorbynumber.domain.data

import toothpick.Factory
import toothpick.Scope

class OilProcessor__Factory : Factory<OilProcessor> {

  override fun createInstance(scope: Scope): OilProcessor {
    return OilProcessor(
    )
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
