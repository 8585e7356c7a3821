/*
 * Creates SeldaZoLibgdxFragmentRouterProvider for Toothpick, taking its FragmentRouter from the
 * scope it is asked in. With every annotation flag false the provider is unscoped, so each lookup
 * builds a new provider, and the router inside is shared only if that scope itself caches
 * FragmentRouter.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import toothpick.Factory
import toothpick.Scope

class SeldaZoLibgdxFragmentRouterProvider__Factory : Factory<com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragmentRouterProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragmentRouterProvider {
    val targetScope = getTargetScope(scope)
    return com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragmentRouterProvider(targetScope.getInstance(com.garvolor.colorbynumber.navigation.FragmentRouter::class.java)
    )
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
