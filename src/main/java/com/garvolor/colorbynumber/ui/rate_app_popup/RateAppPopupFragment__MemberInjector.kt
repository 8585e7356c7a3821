/*
 * Fills a RateAppPopupFragment's fields from a Toothpick scope: viewModel comes from the
 * IRateAppPopupFragmentViewModel binding, and actions from the interactor binding, imported here
 * under the IRateAppPopupFragmentActions alias.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentInteractor as IRateAppPopupFragmentActions
import toothpick.MemberInjector
import toothpick.Scope

class RateAppPopupFragment__MemberInjector : MemberInjector<RateAppPopupFragment> {
  override fun inject(target: RateAppPopupFragment, scope: Scope) {
    target.viewModel = scope.getInstance(IRateAppPopupFragmentViewModel::class.java) as IRateAppPopupFragmentViewModel
    target.actions = scope.getInstance(IRateAppPopupFragmentActions::class.java) as IRateAppPopupFragmentActions
  }
}
