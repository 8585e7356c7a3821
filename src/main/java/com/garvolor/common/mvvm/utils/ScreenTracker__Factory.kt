/*
 * Toothpick factory for ScreenTracker: createInstance fetches IParcelizeRepository,
 * IDeviceInfoTracker and ISavedStateTracker from the scope it is given, in that order, and passes
 * them by name to the constructor, building a new tracker on every call. Each annotation check
 * returns false and getTargetScope hands back its argument, so the factory declares no singleton,
 * scope or releasable behaviour.
 */
package com.garvolor.common.mvvm.utils

import com.garvolor.common.lifecycle.ISavedStateTracker
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import toothpick.Factory
import toothpick.Scope

class ScreenTracker__Factory : Factory<ScreenTracker> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): ScreenTracker {
    val targetScope = getTargetScope(scope)
    val param1: IParcelizeRepository = targetScope.getInstance(IParcelizeRepository::class.java)
    val param2: IDeviceInfoTracker = targetScope.getInstance(IDeviceInfoTracker::class.java)
    val param3: ISavedStateTracker = targetScope.getInstance(ISavedStateTracker::class.java)
    val screenTracker =
        ScreenTracker(parcelizeRepository = param1, deviceInfoTracker = param2, savedStateTracker =
        param3)

    return screenTracker
  }
}
