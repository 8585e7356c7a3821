/*
 * Builds a GameStartTrackerInteractor for Toothpick by taking each of its seven constructor
 * dependencies from the requesting scope and passing them by parameter name. getTargetScope
 * returns that same scope, and every annotation query answers false, so the interactor is treated
 * as unscoped and is neither held as a singleton nor released by this factory.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.lifecycle.IDomainActivityTracker
import com.garvolor.common.lifecycle.ISavedStateTracker
import com.garvolor.common.time.ISystemClockProvider

import toothpick.Factory
import toothpick.Scope

class GameStartTrackerInteractor__Factory : Factory<GameStartTrackerInteractor> {
  override fun createInstance(scope: Scope): GameStartTrackerInteractor {
    // Lookups use the scope the caller passed; if any dependency has no binding there or in its
    // parents, getInstance fails before the constructor is reached.
    val targetScope = getTargetScope(scope)
    var param1 = targetScope.getInstance(ISystemClockProvider::class.java)
    var param2 = targetScope.getInstance(IDispatchers::class.java)
    var param3 = targetScope.getInstance(IDomainActivityTracker::class.java)
    var param4 = targetScope.getInstance(ICoroutineScope::class.java)
    var param5 = targetScope.getInstance(IScreenTracker::class.java)
    var param6 = targetScope.getInstance(ISavedStateTracker::class.java)
    var param7 = targetScope.getInstance(IParcelizeRepository::class.java)
    return GameStartTrackerInteractor(
        clockProvider = param1,
        dispatchers = param2,
        domainActivityTracker = param3,
        coroutineScope = param4,
        screenTracker = param5,
        savedStateTracker = param6,
        parcelizeRepository = param7
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
