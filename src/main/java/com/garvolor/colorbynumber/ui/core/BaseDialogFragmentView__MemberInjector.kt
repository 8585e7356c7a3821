/*
 * Toothpick member injector that first runs the BaseDialogFragment injector, then sets
 * screenNavigationHandler, so that both class levels are filled from the same scope.
 */
package com.garvolor.colorbynumber.ui.core

import toothpick.MemberInjector
import toothpick.Scope

import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler

class BaseDialogFragmentView__MemberInjector : MemberInjector<BaseDialogFragmentView> {
  private val superMemberInjector: MemberInjector<BaseDialogFragment> = BaseDialogFragment__MemberInjector()

  override fun inject(target: BaseDialogFragmentView, scope: Scope) {
    this.superMemberInjector.inject(target, scope)
    target.screenNavigationHandler = scope.getInstance(IScreenNavigationHandler::class.java)
  }
}
