/*
 * Toothpick factory that builds NavigationHelper with its no-argument constructor in the scope
 * that asks for it. Every annotation flag returns false, so the scope keeps no singleton and each
 * request gets a fresh helper with an empty map.
 */
package com.garvolor.colorbynumber.ui

import toothpick.Factory
import toothpick.Scope

class NavigationHelper__Factory : Factory<NavigationHelper> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): NavigationHelper {
    return NavigationHelper()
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
