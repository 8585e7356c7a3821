/*
 * Creates an AdBreakFragment with its no-argument constructor and, in the same call, injects its
 * fields from the given scope. Every annotation flag is false, so each request gives a fresh,
 * unscoped fragment.
 */
package com.garvolor.colorbynumber.ui.ad_break

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class AdBreakFragment__Factory : Factory<com.garvolor.colorbynumber.ui.ad_break.AdBreakFragment> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.ad_break.AdBreakFragment {
    val targetScope = getTargetScope(scope)
		val adBreakFragment = AdBreakFragment()
		// After this, viewModel and actions are set, and both must be resolvable in the scope.
		memberInjector.inject(adBreakFragment, targetScope)
		return adBreakFragment
  }

	private val memberInjector : MemberInjector<com.garvolor.colorbynumber.ui.ad_break.AdBreakFragment> = AdBreakFragment__MemberInjector()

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
