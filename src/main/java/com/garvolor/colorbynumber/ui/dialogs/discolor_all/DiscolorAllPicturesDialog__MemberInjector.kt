/*
 * Injects a DiscolorAllPicturesDialog in two steps. First the BaseDialogFragmentView injector
 * fills the base-class members, then the dialog gets an IDiscolorAllPicturesDialogViewModel
 * resolved from the same scope through setViewModel.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector

import toothpick.MemberInjector
import toothpick.Scope

class DiscolorAllPicturesDialog__MemberInjector : MemberInjector<DiscolorAllPicturesDialog> {

  private val superMemberInjector: MemberInjector<BaseDialogFragmentView>  = BaseDialogFragmentView__MemberInjector()

  override fun inject(target: com.garvolor.colorbynumber.ui.dialogs.discolor_all.DiscolorAllPicturesDialog, scope: Scope) {
    this.superMemberInjector.inject(target, scope)
    // The view model is requested by its interface with no name, so it comes from whichever
    // unnamed binding the scope has for that type.
    target.setViewModel(scope.getInstance(IDiscolorAllPicturesDialogViewModel::class.java))
  }
}
