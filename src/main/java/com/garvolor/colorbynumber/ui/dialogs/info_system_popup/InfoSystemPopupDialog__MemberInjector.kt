package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope

class InfoSystemPopupDialog__MemberInjector : MemberInjector<InfoSystemPopupDialog> {
    private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

    override fun inject(target: InfoSystemPopupDialog, scope: Scope) {
        // The view model first: creating it binds the State (the dialog's arguments) the base's
        // interactor reads. The given scope must bind IInfoSystemPopupDialogViewModel.
        target.viewModel = scope.getInstance(IInfoSystemPopupDialogViewModel::class.java)
        superMemberInjector.inject(target, scope)
    }
}
