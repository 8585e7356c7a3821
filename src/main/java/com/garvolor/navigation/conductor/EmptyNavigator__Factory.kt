/*
 * Toothpick factory that calls EmptyNavigator's no-argument constructor directly and resolves it
 * in the scope it is given.
 */
package com.garvolor.navigation.conductor

import toothpick.Factory
import toothpick.Scope

class EmptyNavigator__Factory : Factory<EmptyNavigator> {
  override fun createInstance(scope: Scope): EmptyNavigator  = EmptyNavigator()

  override fun getTargetScope(scope: Scope): Scope  = scope

  /**
   * No scope, singleton or releasable flag is set.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
