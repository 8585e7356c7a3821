package com.garvolor.colorbynumber.ui.dialogs.no_connection

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import com.garvolor.colorbynumber.ui.dialogs.no_connection.INoConnectionDialogViewModel
import toothpick.MemberInjector
import toothpick.Scope

class NoConnectionDialog__MemberInjector : MemberInjector<NoConnectionDialog> {
    private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

    override fun inject(target: NoConnectionDialog, scope: Scope) {
        // The view model first: creating it binds the State (the dialog's arguments) the base's
        // interactor reads. Whatever the scope binds to INoConnectionDialogViewModel is what the
        // dialog receives.
        target.viewModel =
            scope.getInstance(INoConnectionDialogViewModel::class.java)
        superMemberInjector.inject(target, scope)
    }
}
