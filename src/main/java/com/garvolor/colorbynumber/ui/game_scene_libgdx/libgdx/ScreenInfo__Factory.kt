/*
 * Builds ScreenInfo for the Toothpick scope by fetching a Context and an IDeviceInfoTracker from
 * it and passing them to the constructor in that order. It reports no singleton, releasable or
 * scope annotation, and every createInstance call constructs a new ScreenInfo.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import android.content.Context
import com.garvolor.common.platform.IDeviceInfoTracker
import toothpick.Factory
import toothpick.Scope

class ScreenInfo__Factory : Factory<ScreenInfo> {

  override fun createInstance(scope: Scope): ScreenInfo {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(IDeviceInfoTracker::class.java) as IDeviceInfoTracker
    return ScreenInfo(param1, param2)
  }

  /**
   * Returns the scope it is given unchanged, so the dependencies are looked up in the caller's own
   * scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
