/*
 * Toothpick factory that creates AppModule.JsonProvider with no dependencies and ignores the
 * scope; all annotation checks return false, so any caching of the Json it provides comes from the
 * providesSingleton binding in AppModule.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.Factory
import toothpick.Scope

class `AppModule$JsonProvider__Factory` : Factory<AppModule.JsonProvider> {
  override fun createInstance(scope: Scope): AppModule.JsonProvider {
    return AppModule.JsonProvider()
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
