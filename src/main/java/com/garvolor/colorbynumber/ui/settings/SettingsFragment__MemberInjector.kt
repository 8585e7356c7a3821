/*
 * Fills a SettingsFragment's viewModel and actions fields from the given scope. It resolves the
 * unnamed ISettingsFragmentViewModel binding first, then the ISettingsFragmentActions binding.
 */
package com.garvolor.colorbynumber.ui.settings

import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentActions
import toothpick.MemberInjector
import toothpick.Scope
import com.garvolor.colorbynumber.ui.settings.ISettingsFragmentViewModel as ISettingsViewModel

class SettingsFragment__MemberInjector : MemberInjector<SettingsFragment> {
  override fun inject(target : SettingsFragment, scope: Scope) {
    target.viewModel = scope.getInstance(ISettingsViewModel::class.java) as ISettingsViewModel
    target.actions = scope.getInstance(ISettingsFragmentActions::class.java) as ISettingsFragmentActions
  }
}
