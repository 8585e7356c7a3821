/*
 * Toothpick factory that builds a new AppBuildConfig for every request, with no dependencies.
 */
package com.garvolor.colorbynumber

import toothpick.Factory
import toothpick.Scope

class AppBuildConfig__Factory : Factory<AppBuildConfig> {

  override fun createInstance(scope: Scope): AppBuildConfig {
    return AppBuildConfig(
    )
  }

  /**
   * Binds in the requesting scope, since all annotation flags below are false.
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
