/*
 * Builds a SettingsFragmentRouterProvider for Toothpick. It looks up a FragmentRouter in the
 * requesting scope and passes it to the constructor. Every has…Annotation check answers false, so
 * the factory adds no scoping or caching of its own. Whether an instance is reused depends only on
 * how the binding is declared.
 */
package com.garvolor.colorbynumber.ui.settings

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class SettingsFragmentRouterProvider__Factory : Factory<SettingsFragmentRouterProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.settings.SettingsFragmentRouterProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.garvolor.colorbynumber.navigation.FragmentRouter::class.java) as FragmentRouter
    return com.garvolor.colorbynumber.ui.settings.SettingsFragmentRouterProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
