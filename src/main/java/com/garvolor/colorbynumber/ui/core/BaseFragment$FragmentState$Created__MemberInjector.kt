package com.garvolor.colorbynumber.ui.core

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel
import f90.IScreenTrackerUi
import com.garvolor.common.mvvm.base.view_model.IViewModelScopeProvider
import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import toothpick.MemberInjector
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor

/**
 * Fills all six lateinit fields of Created. Any field left out here would throw on its first read.
 */
class `BaseFragment$FragmentState$Created__MemberInjector` : MemberInjector<BaseFragment.FragmentState.Created> {

    override fun inject(target: BaseFragment.FragmentState.Created, scope: Scope) {
        target.baseActions = scope.getInstance(IBaseActions::class.java) as IBaseActions
        target.baseViewModel = scope.getInstance(IFragmentViewModel::class.java) as IFragmentViewModel
        target.interactorInitializer = scope.getInstance(IInteractorInitializer::class.java) as IInteractorInitializer
        target.viewModelScopeProvider = scope.getInstance(IViewModelScopeProvider::class.java) as IViewModelScopeProvider
        target.appStartupInteractor = scope.getInstance(IAppStartupInteractor::class.java) as IAppStartupInteractor
        target.screenTrackerUi = scope.getInstance(IScreenTrackerUi::class.java) as IScreenTrackerUi
    }
}
