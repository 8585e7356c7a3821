/*
 * Toothpick factory for ContinueColoringDialogViewModel: it resolves the dispatchers and the
 * interactor from the given scope, constructs the view model, then runs BaseViewModel's member
 * injector on it. A new view model is made on each call, and all annotation flags are false.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import com.garvolor.colorbynumber.domain.interactor.dialogs.IContinueColoringDialogInteractor

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

import com.garvolor.common.coroutines.IDispatchers

class ContinueColoringDialogViewModel__Factory : Factory<ContinueColoringDialogViewModel> {
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()
    override fun createInstance(scope: Scope): ContinueColoringDialogViewModel {
        val target = getTargetScope(scope)
        // Both dependencies must be bound in this scope or an ancestor, or the lookup fails.
        val viewModel = ContinueColoringDialogViewModel(
            target.getInstance(IDispatchers::class.java) as IDispatchers,
            target.getInstance(IContinueColoringDialogInteractor::class.java) as IContinueColoringDialogInteractor,
        )
        // Member injection runs after construction, so fields set through this injector are still
        // unset while the constructor runs.
        memberInjector.inject(viewModel, target)
        return viewModel
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

}
