/*
 * Builds GlDispatcher for Toothpick by resolving IAppInfoTracker from the requesting scope and
 * passing it to the constructor.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.common.platform.IAppInfoTracker
import toothpick.Factory
import toothpick.Scope

class GlDispatcher__Factory : Factory<GlDispatcher> {

  override fun createInstance(scope: Scope): GlDispatcher {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IAppInfoTracker::class.java) as IAppInfoTracker
    return GlDispatcher(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag is false, so the dispatcher is unscoped and each request yields a new instance with
   * its own empty queue.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
