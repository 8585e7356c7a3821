/*
 * Fills RestartImageDialog's injected fields, starting with those declared in
 * BaseDialogFragmentView. It then sets viewModel, resolved through the
 * IRestartImageDialogViewModel interface so the scope's binding picks the concrete class.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope

class RestartImageDialog__MemberInjector : MemberInjector<com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialog> {
  private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

  override fun inject(target: com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialog, scope: Scope) {
    superMemberInjector.inject(target, scope)
    target.viewModel = scope.getInstance(IRestartImageDialogViewModel::class.java)
  }
}
