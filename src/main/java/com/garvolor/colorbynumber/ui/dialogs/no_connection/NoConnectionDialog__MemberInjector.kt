package com.garvolor.colorbynumber.ui.dialogs.no_connection

import noconnection.INoConnectionDialogViewModel
import toothpick.MemberInjector
import toothpick.Scope

class NoConnectionDialog__MemberInjector : MemberInjector<NoConnectionDialog> {

    override fun inject(target: NoConnectionDialog, scope: Scope) {
        // Whatever the scope binds to INoConnectionDialogViewModel is what the dialog receives.
        target.viewModel =
            scope.getInstance(INoConnectionDialogViewModel::class.java)
    }
}
