package com.garvolor.colorbynumber.ui.dialogs.premium

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope

class PremiumDialog__MemberInjector : MemberInjector<PremiumDialog> {
  private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

  override fun inject(target: PremiumDialog, scope: Scope) {
    // The base dialog's fields are injected first, then this dialog's view model, from the same
    // scope.
    superMemberInjector.inject(target, scope)
    target.viewModel = scope.getInstance(IPremiumDialogViewModel::class.java)
  }
}
