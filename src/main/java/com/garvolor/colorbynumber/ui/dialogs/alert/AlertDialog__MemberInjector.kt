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
    // Base-class fields are injected first, then the dialog's own; each getInstance needs a
    // binding in this scope.
    superMemberInjector.inject(target, scope)
    target.viewModel = scope.getInstance(AlertDialogViewModelContract::class.java)
    target.actions = scope.getInstance(IAlertDialogInteractor::class.java)
  }
}
