package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector

import toothpick.MemberInjector
import toothpick.Scope

class ContinueColoringDialog__MemberInjector : MemberInjector<ContinueColoringDialog> {
    private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

    /**
     * The view model must be bound in this scope or an ancestor; it is created before the base's
     * members, as creating it binds the State the interactor reads.
     */
    override fun inject(target: ContinueColoringDialog, scope: Scope) {
        target.viewModel = scope.getInstance(IContinueColoringDialogViewModel::class.java) as IContinueColoringDialogViewModel
        superMemberInjector.inject(target, scope)
    }
}
