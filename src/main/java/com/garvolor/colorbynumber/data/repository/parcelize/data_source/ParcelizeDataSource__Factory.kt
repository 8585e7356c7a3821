/*
 * Toothpick factory for ParcelizeDataSource, which needs no dependencies. createInstance
 * constructs a new object on every call, uses the caller's own scope as the target, and reports no
 * scope, singleton or releasable annotation.
 */
package com.garvolor.colorbynumber.data.repository.parcelize.data_source

import toothpick.Factory
import toothpick.Scope

class ParcelizeDataSource__Factory : Factory<ParcelizeDataSource> {
  override fun createInstance(scope: Scope): ParcelizeDataSource {
    return ParcelizeDataSource()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
