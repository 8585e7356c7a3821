/*
 * Builds a PremiumExpiredDialogRouterProvider for Toothpick by taking the FragmentRouter from the
 * scope that asks and passing it to the constructor.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

class PremiumExpiredDialogRouterProvider__Factory : Factory<com.garvolor.colorbynumber.ui.dialogs.premium_expired.PremiumExpiredDialogRouterProvider> {

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.premium_expired.PremiumExpiredDialogRouterProvider {
    val targetScope = getTargetScope(scope)
    // The router comes from the scope that asked or from its parents, so the dialog navigates with
    // the FragmentRouter bound there.
    val param1 = targetScope.getInstance(FragmentRouter::class.java)

    return com.garvolor.colorbynumber.ui.dialogs.premium_expired.PremiumExpiredDialogRouterProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, the provider carries no scope or singleton marking, and any reuse
   * depends on the binding.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
