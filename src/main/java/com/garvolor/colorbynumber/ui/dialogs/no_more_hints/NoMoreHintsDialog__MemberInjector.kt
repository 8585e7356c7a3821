package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import toothpick.MemberInjector
import toothpick.Scope

class NoMoreHintsDialog__MemberInjector : MemberInjector<NoMoreHintsDialog> {
    override fun inject(target: NoMoreHintsDialog, scope: Scope) {
        // Replaces the field on every inject call.
        target.viewModel = scope.getInstance(INoMoreHintsDialogViewModel::class.java /* viewModel */)
    }
}
