/*
 * Toothpick factory for RateAppPopupFragmentRouterProvider. Every annotation flag is false and the
 * target is the caller's scope, so each createInstance builds a new provider from the
 * FragmentRouter found in that scope.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class RateAppPopupFragmentRouterProvider__Factory : Factory<RateAppPopupFragmentRouterProvider> {
   override fun hasReleasableAnnotation() = false
   override fun hasProvidesSingletonAnnotation() = false
   override fun hasProvidesReleasableAnnotation() = false
   override fun hasScopeAnnotation() = false
   override fun hasSingletonAnnotation() = false
   override fun getTargetScope(scope: Scope) = scope

   override fun createInstance(scope: Scope): RateAppPopupFragmentRouterProvider =
         RateAppPopupFragmentRouterProvider(getTargetScope(scope).getInstance(FragmentRouter::class.java))
}
