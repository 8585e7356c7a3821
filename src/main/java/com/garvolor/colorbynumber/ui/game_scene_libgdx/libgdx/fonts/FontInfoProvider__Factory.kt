/*
 * Toothpick factory that builds a new FontInfoProvider from the Context found in the given scope.
 * Every annotation query answers false and the target scope is the scope passed in, so instances
 * are neither cached nor bound to a particular scope.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class FontInfoProvider__Factory : Factory<FontInfoProvider> {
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): FontInfoProvider {
    return FontInfoProvider(getTargetScope(scope).getInstance(Context::class.java))
  }
}
