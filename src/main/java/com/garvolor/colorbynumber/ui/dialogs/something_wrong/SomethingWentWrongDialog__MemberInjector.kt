package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import toothpick.MemberInjector
import toothpick.Scope
import wrongdialog.ISomethingWentWrongDialogViewModel

class SomethingWentWrongDialog__MemberInjector : MemberInjector<SomethingWentWrongDialog> {

  override fun inject(target: SomethingWentWrongDialog, scope: Scope) {
    // Looked up by interface type, so the scope or a parent must bind
    // ISomethingWentWrongDialogViewModel.
    target.viewModel = scope.getInstance(ISomethingWentWrongDialogViewModel::class.java)
  }
}
