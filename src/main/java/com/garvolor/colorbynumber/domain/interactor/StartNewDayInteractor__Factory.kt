/*
 * Builds a StartNewDayInteractor for the Toothpick injector by resolving its coroutine scope,
 * date-time provider, sleep-safe delay and dispatchers from the given scope. All the annotation
 * flags return false, so the injector is told the class has no scope, singleton or releasable
 * annotation.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.utils.SleepSafeDelay
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

class StartNewDayInteractor__Factory : Factory<StartNewDayInteractor> {
  override fun createInstance(scope: Scope): StartNewDayInteractor {
    // The target scope is the caller's scope unchanged, so each getInstance resolves from that
    // scope or its parents.
    val targetScope = getTargetScope(scope)
    val coroutineScope = targetScope.getInstance(ICoroutineScope::class.java)
    val dateTimeProvider = targetScope.getInstance(IDateTimeProvider::class.java)
    val delay = targetScope.getInstance(SleepSafeDelay::class.java)
    val dispatchers = targetScope.getInstance(IDispatchers::class.java)
    // Arguments are passed positionally and must follow the constructor's parameter order.
    return StartNewDayInteractor(coroutineScope, dateTimeProvider, delay, dispatchers)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
