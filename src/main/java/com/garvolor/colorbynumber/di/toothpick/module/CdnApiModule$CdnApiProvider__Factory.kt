package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.Factory
import toothpick.Scope

// Named after the binary name of the nested provider so Toothpick can locate it.
class `CdnApiModule$CdnApiProvider__Factory` : Factory<CdnApiModule.CdnApiProvider> {
  /**
   * Resolves in the requesting scope unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * Takes no arguments, so creating the provider never touches the scope; CdnApi is built later,
   * on get().
   */
  override fun createInstance(scope: Scope): CdnApiModule.CdnApiProvider = CdnApiModule.CdnApiProvider()
  /**
   * Every flag is false, so scoping comes only from the module's bindings.
   */
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
}
