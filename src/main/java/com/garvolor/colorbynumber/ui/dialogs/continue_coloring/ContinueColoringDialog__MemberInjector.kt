package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import continuecoloring.IContinueColoringDialogViewModel

import dialogs.IContinueColoringDialogActions

import toothpick.MemberInjector
import toothpick.Scope

class ContinueColoringDialog__MemberInjector : MemberInjector<ContinueColoringDialog> {
    /**
     * Both dependencies must be bound in this scope or an ancestor; viewModel is assigned before
     * actions.
     */
    override fun inject(target: ContinueColoringDialog, scope: Scope) {
        target.viewModel = scope.getInstance(IContinueColoringDialogViewModel::class.java) as IContinueColoringDialogViewModel
        target.actions = scope.getInstance(IContinueColoringDialogActions::class.java) as IContinueColoringDialogActions
    }
}
