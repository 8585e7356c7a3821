/*
 * Fills the fragment's viewModel and actions fields from the given scope, in that order.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentActions

import toothpick.MemberInjector
import toothpick.Scope

class DifficultySelectorPopupFragment__MemberInjector : MemberInjector<DifficultySelectorPopupFragment> {

    override fun inject(target: DifficultySelectorPopupFragment, scope: Scope) {
        target.viewModel = scope.getInstance(IDifficultySelectorPopupFragmentViewModel::class.java) as IDifficultySelectorPopupFragmentViewModel
        // The module binds actions to ViewModelInteractorProvider, which returns the singleton
        // interactor, so actions is the same object that backs the interactor binding.
        target.actions = scope.getInstance(IDifficultySelectorPopupFragmentActions::class.java) as IDifficultySelectorPopupFragmentActions
    }
}
