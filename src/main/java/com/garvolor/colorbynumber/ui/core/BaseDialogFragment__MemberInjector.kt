/*
 * Toothpick member injector that assigns the five BaseDialogFragment dependencies from the given
 * scope, each through getInstance on its interface type.
 */
package com.garvolor.colorbynumber.ui.core

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer

import toothpick.MemberInjector
import toothpick.Scope

import com.garvolor.common.mvvm.base.view_model.IViewModelScopeProvider

import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor

class BaseDialogFragment__MemberInjector : MemberInjector<BaseDialogFragment> {

  override fun inject(target: BaseDialogFragment, scope: Scope) {
    target.baseActions = scope.getInstance(IBaseActions::class.java)
    // These fields must be set before fragment code reads them; for example,
    // BaseDialogFragmentView.onViewCreated calls baseViewModel.
    target.baseViewModel = scope.getInstance(IFragmentViewModel::class.java)
    target.interactorInitializer = scope.getInstance(IInteractorInitializer::class.java)
    target.viewModelScopeProvider = scope.getInstance(IViewModelScopeProvider::class.java)
    target.appStartupInteractor = scope.getInstance(IAppStartupInteractor::class.java)
  }
}
