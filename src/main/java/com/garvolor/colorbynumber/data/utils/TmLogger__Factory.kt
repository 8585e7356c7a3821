/*
 * Toothpick factory that builds TmLogger by resolving IAppInfoTracker from the scope it is given;
 * every annotation flag reports false, so the factory itself asks for no singleton, release or
 * scope handling.
 */
package com.garvolor.colorbynumber.data.utils

import com.garvolor.common.platform.IAppInfoTracker

import toothpick.Factory
import toothpick.Scope

class TmLogger__Factory : Factory<TmLogger> {
  override fun createInstance(scope: Scope): TmLogger {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IAppInfoTracker::class.java)
    return TmLogger(param1)
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
