/*
 * Lets Toothpick build an AppInfoTracker from the Application found in the requesting scope or its
 * parents, since getTargetScope returns that same scope.
 */
package com.garvolor.common.platform

import android.app.Application
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class AppInfoTracker__Factory : Factory<AppInfoTracker> {
  override fun createInstance(scope: Scope): AppInfoTracker {
    val targetScope = getTargetScope(scope)
    val application = targetScope.getInstance(Application::class.java) as Application
    return AppInfoTracker(application)
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * Every annotation flag is false, so Toothpick keeps no instance, and each lookup that reaches
   * this factory makes a new tracker.
   */
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
