/*
 * Instantiates DimenKeysContainerProvider for Toothpick through its no-argument constructor. It
 * reads nothing from the scope, and every annotation flag is false, so the factory imposes no
 * scoping.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.Factory
import toothpick.Scope

class DimenKeysContainerProvider__Factory : Factory<DimenKeysContainerProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): DimenKeysContainerProvider = DimenKeysContainerProvider()
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
}
