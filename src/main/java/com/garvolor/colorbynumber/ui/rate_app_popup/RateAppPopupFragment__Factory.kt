/*
 * Builds RateAppPopupFragment for Toothpick through its no-argument constructor, then hands it to
 * RateAppPopupFragment__MemberInjector, which sets its viewModel and actions from the same scope.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class RateAppPopupFragment__Factory : Factory<RateAppPopupFragment> {
  private val memberInjector : MemberInjector<RateAppPopupFragment> = RateAppPopupFragment__MemberInjector()

  override fun createInstance(scope: Scope): RateAppPopupFragment {
    val targetScope = getTargetScope(scope)
    val rateAppPopupFragment = RateAppPopupFragment()
    memberInjector.inject(rateAppPopupFragment, targetScope)
    return rateAppPopupFragment
  }

  /**
   * Returning the given scope unchanged means injection resolves from whichever scope requested
   * the fragment.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags are false, so the fragment is neither tied to a scope nor kept as a singleton.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
