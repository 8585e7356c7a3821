/*
 * Creates PremiumDialogRouterProvider for Toothpick by taking the FragmentRouter from the scope it
 * is handed.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class PremiumDialogRouterProvider__Factory : Factory<PremiumDialogRouterProvider> {

  /**
   * The given scope is returned unchanged, so the FragmentRouter must be reachable from the scope
   * that asks for the provider.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): PremiumDialogRouterProvider {
    val targetScope = getTargetScope(scope)
    return PremiumDialogRouterProvider(targetScope.getInstance(FragmentRouter::class.java) as FragmentRouter)
  }

  /**
   * All flags are false: no scope, singleton or releasable annotation applies to this class.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
