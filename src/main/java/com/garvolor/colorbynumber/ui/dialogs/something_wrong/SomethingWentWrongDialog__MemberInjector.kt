package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope
import com.garvolor.colorbynumber.ui.dialogs.something_wrong.ISomethingWentWrongDialogViewModel

class SomethingWentWrongDialog__MemberInjector : MemberInjector<SomethingWentWrongDialog> {
  private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

  override fun inject(target: SomethingWentWrongDialog, scope: Scope) {
    // The view model is resolved first: it binds the State the base's interactor reads.
    // Looked up by interface type, so the scope or a parent must bind
    // ISomethingWentWrongDialogViewModel.
    target.viewModel = scope.getInstance(ISomethingWentWrongDialogViewModel::class.java)
    superMemberInjector.inject(target, scope)
  }
}
