package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import toothpick.MemberInjector
import toothpick.Scope

class InfoSystemPopupDialog__MemberInjector : MemberInjector<InfoSystemPopupDialog> {
    override fun inject(target: InfoSystemPopupDialog, scope: Scope) {
        // The given scope must bind IInfoSystemPopupDialogViewModel.
        target.viewModel = scope.getInstance(IInfoSystemPopupDialogViewModel::class.java)
    }
}
