/*
 * Sets TemplateFragment's viewModel and actions fields by looking up their interface types in the
 * given scope, so both must be bound there or in a parent scope.
 */
package com.garvolor.colorbynumber.ui.template

import templatecontract.ITemplateFragmentActions
import templatecontract.ITemplateFragmentViewModel
import toothpick.MemberInjector
import toothpick.Scope

class TemplateFragment__MemberInjector : MemberInjector<TemplateFragment> {
  override fun inject(target: TemplateFragment, scope: Scope) {
    target.viewModel = scope.getInstance(ITemplateFragmentViewModel::class.java)
    target.actions = scope.getInstance(ITemplateFragmentActions::class.java)
  }
}
