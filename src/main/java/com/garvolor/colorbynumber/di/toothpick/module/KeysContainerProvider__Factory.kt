/*
 * Instantiates KeysContainerProvider for Toothpick via its no-argument constructor. It reads
 * nothing from the scope, returns the incoming scope as target, and reports false for every
 * annotation query.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.Factory
import toothpick.Scope

class KeysContainerProvider__Factory : Factory<KeysContainerProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): KeysContainerProvider = KeysContainerProvider()
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
}
