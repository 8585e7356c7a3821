/*
 * Field-injects a TemplateDialog. The BaseDialogFragmentView injector runs first to fill the
 * inherited fields, and then viewModel is set to the scope's ITemplateDialogViewModel.
 */
package com.garvolor.colorbynumber.ui.dialogs.template

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import templatedialog.ITemplateDialogViewModel
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class TemplateDialog__MemberInjector : MemberInjector<TemplateDialog> {

  private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()
  override fun inject(target: TemplateDialog, scope: Scope) {
    // Base fields are filled first, so they are in place before viewModel is assigned.
    superMemberInjector.inject(target, scope)
    val targetScope = scope
    var param0: ITemplateDialogViewModel
    param0 = targetScope.getInstance(ITemplateDialogViewModel::class.java) as ITemplateDialogViewModel

    target.viewModel = param0
  }
}
