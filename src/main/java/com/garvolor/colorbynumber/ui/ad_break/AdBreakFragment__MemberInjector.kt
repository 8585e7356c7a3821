/*
 * Sets the fragment's viewModel and actions from the scope; these two lateinit fields are filled
 * only here.
 */
package com.garvolor.colorbynumber.ui.ad_break

import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentActions

import toothpick.MemberInjector
import toothpick.Scope


class AdBreakFragment__MemberInjector : MemberInjector<com.garvolor.colorbynumber.ui.ad_break.AdBreakFragment> {
  override fun inject(target : com.garvolor.colorbynumber.ui.ad_break.AdBreakFragment, scope: Scope) {
    // This fails if the scope has no binding for the interface.
    target.viewModel = scope.getInstance(IAdBreakFragmentViewModel::class.java)
    target.actions = scope.getInstance(IAdBreakFragmentActions::class.java)
  }
}
