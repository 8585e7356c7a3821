package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope

class NoMoreHintsDialog__MemberInjector : MemberInjector<NoMoreHintsDialog> {
    private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

    override fun inject(target: NoMoreHintsDialog, scope: Scope) {
        // The view model first: creating it binds the State (the dialog's arguments) the
        // interactor reads. Replaces the field on every inject call.
        target.viewModel = scope.getInstance(INoMoreHintsDialogViewModel::class.java /* viewModel */)
        superMemberInjector.inject(target, scope)
    }
}
