/*
 * Builds SettingsDialogContainerFragmentRouterProvider by resolving a FragmentRouter from the
 * requesting scope. None of the scope, singleton or releasable flags are set.
 */
package com.garvolor.colorbynumber.ui.settings

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

class SettingsDialogContainerFragmentRouterProvider__Factory :
    Factory<SettingsDialogContainerFragmentRouterProvider> {
  override fun createInstance(scope: Scope): SettingsDialogContainerFragmentRouterProvider {
    return SettingsDialogContainerFragmentRouterProvider(
        getTargetScope(scope).getInstance(FragmentRouter::class.java) as FragmentRouter
    )
  }

  /**
   * Lookups happen in the scope the request came from, so a FragmentRouter has to be reachable
   * from there.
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
