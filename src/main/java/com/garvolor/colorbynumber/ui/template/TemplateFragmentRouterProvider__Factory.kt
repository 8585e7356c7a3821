/*
 * Creates TemplateFragmentRouterProvider by resolving FragmentRouter from the requesting scope.
 * getTargetScope returns that scope as is and all flags are false, so any caching comes from the
 * binding.
 */
package com.garvolor.colorbynumber.ui.template

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class TemplateFragmentRouterProvider__Factory : Factory<TemplateFragmentRouterProvider> {
  override fun createInstance(scope: Scope): TemplateFragmentRouterProvider {
    val targetScope = getTargetScope(scope)
    // Each new provider gets the FragmentRouter that this scope currently resolves.
    return TemplateFragmentRouterProvider(
      targetScope.getInstance(FragmentRouter::class.java) as FragmentRouter
    )
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
