/*
 * Toothpick factory for ShapeBitmapDrawerDebug that resolves its one constructor dependency, a
 * Context, from the scope passed in; every annotation flag returns false, so the factory declares
 * no scoping or singleton behaviour.
 */
package com.garvolor.colorbynumber.utils

import toothpick.Factory
import toothpick.Scope

class ShapeBitmapDrawerDebug__Factory : Factory<com.garvolor.colorbynumber.utils.ShapeBitmapDrawerDebug> {
  override fun hasScopeAnnotation(): kotlin.Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.utils.ShapeBitmapDrawerDebug {
    // getTargetScope returns the given scope unchanged, so the lookup happens in whatever scope
    // createInstance was called with.
    val componentScope = getTargetScope(scope)
    // The scope must be able to supply a Context for construction to succeed, and each call builds
    // a new drawer.
    val param1 = componentScope.getInstance(android.content.Context::class.java)
    return com.garvolor.colorbynumber.utils.ShapeBitmapDrawerDebug(param1)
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
