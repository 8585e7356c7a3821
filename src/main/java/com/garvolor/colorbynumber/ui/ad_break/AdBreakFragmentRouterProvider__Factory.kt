/*
 * Builds an AdBreakFragmentRouterProvider from the FragmentRouter it finds in the given scope.
 * getTargetScope returns that same scope, and every annotation flag is false, so the provider is
 * neither scoped nor a singleton. A new one is built on each request.
 */
package com.garvolor.colorbynumber.ui.ad_break

import toothpick.Factory
import toothpick.Scope

class AdBreakFragmentRouterProvider__Factory : Factory<com.garvolor.colorbynumber.ui.ad_break.AdBreakFragmentRouterProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.ad_break.AdBreakFragmentRouterProvider {
    val targetScope = getTargetScope(scope)
		// This fails if no FragmentRouter binding can be reached from the scope.
		val fragmentRouter = targetScope.getInstance(com.garvolor.colorbynumber.navigation.FragmentRouter::class.java)
		return AdBreakFragmentRouterProvider(fragmentRouter = fragmentRouter
		)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
