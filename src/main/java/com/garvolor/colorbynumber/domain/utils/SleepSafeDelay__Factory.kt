/*
 * Toothpick factory for SleepSafeDelay: createInstance resolves the app-state interactor from the
 * given scope and builds a new delay helper on every call.
 */
package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import toothpick.Factory
import toothpick.Scope

class SleepSafeDelay__Factory : Factory<SleepSafeDelay> {
  override fun createInstance(scope: Scope): SleepSafeDelay {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IAppStateInteractor::class.java)
    return SleepSafeDelay(param1)
  }

  /**
   * Dependencies are resolved in the caller's scope itself, and every annotation flag reports
   * false.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
