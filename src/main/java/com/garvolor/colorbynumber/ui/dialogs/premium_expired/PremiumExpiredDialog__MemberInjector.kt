/*
 * Fills PremiumExpiredDialog's injected fields from a scope. The fields it inherits from
 * BaseDialogFragmentView are handed to that class's own injector.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import com.garvolor.colorbynumber.ui.dialogs.premium_expired.IPremiumExpiredDialogViewModel
import toothpick.MemberInjector
import toothpick.Scope

class PremiumExpiredDialog__MemberInjector : MemberInjector<PremiumExpiredDialog> {
  private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

  override fun inject(target: PremiumExpiredDialog, scope: Scope) {
    // Superclass fields are injected first, then this dialog's viewModel, all from the same scope.
    superMemberInjector.inject(target, scope)
    // viewModel is resolved by interface type with no name. The module binds this interface only
    // under the names "ViewModelFactory" and "ViewModelSavedState", so the unnamed lookup uses
    // whatever unnamed binding the scope holds.
    target.viewModel = scope.getInstance(IPremiumExpiredDialogViewModel::class.java)
  }
}
