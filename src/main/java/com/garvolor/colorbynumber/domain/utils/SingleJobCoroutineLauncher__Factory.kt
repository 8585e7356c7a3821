/*
 * Toothpick factory for SingleJobCoroutineLauncher: createInstance resolves the interactor params,
 * dispatchers, fragment lifecycle and clock provider from the given scope and passes them to the
 * constructor in that order. The launcher keeps its lock in instance state, so each instance built
 * here has its own lock.
 */
package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.ISystemClockProvider
import toothpick.Factory
import toothpick.Scope

class SingleJobCoroutineLauncher__Factory : Factory<SingleJobCoroutineLauncher> {
  override fun createInstance(scope: Scope): SingleJobCoroutineLauncher {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IFragmentInteractorParams::class.java)
    val param2 = targetScope.getInstance(IDispatchers::class.java)
    val param3 = targetScope.getInstance(IFragmentLifecycle::class.java)
    val param4 = targetScope.getInstance(ISystemClockProvider::class.java)
    return SingleJobCoroutineLauncher(param1, param2, param3, param4)
  }

  /**
   * Dependencies are looked up in the caller's scope itself.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
