package com.garvolor.colorbynumber.ui.dialogs.alert

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialogViewModelContract
import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractor
import toothpick.MemberInjector
import toothpick.Scope

class AlertDialog__MemberInjector : MemberInjector<AlertDialog> {
  private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()
  override fun inject(target : AlertDialog, scope : Scope) {
    // Each getInstance needs a binding in this scope. The view model first: creating it binds the State (the dialog's arguments) in this scope,
    // which the interactor the base resolves reads.
    target.viewModel = scope.getInstance(AlertDialogViewModelContract::class.java)
    superMemberInjector.inject(target, scope)
    target.actions = scope.getInstance(IAlertDialogInteractor::class.java)
  }
}
