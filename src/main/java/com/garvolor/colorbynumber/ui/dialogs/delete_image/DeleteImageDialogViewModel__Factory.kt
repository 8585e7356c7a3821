/*
 * Creates DeleteImageDialogViewModel by resolving the interactor, the args State and the
 * single-job launcher from the requesting scope. It constructs the view model first, then fills
 * the base-class fields through BaseViewModel__MemberInjector, so those fields cannot be read
 * inside the constructor. Nothing is cached, so each request yields a new view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import com.garvolor.colorbynumber.domain.interactor.dialogs.IDeleteImageDialogArgs

import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DeleteImageDialogViewModel__Factory : Factory<DeleteImageDialogViewModel> {
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): DeleteImageDialogViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(IImageActionsInteractor::class.java)
        // State is looked up without a type argument, so the element type cannot be checked here,
        // and the cast relies on the binding that supplies State.
        val param2 = targetScope.getInstance(State::class.java) as State<IDeleteImageDialogArgs>
        val param3 = targetScope.getInstance(SingleJobCoroutineLauncher::class.java)
        val viewModel = DeleteImageDialogViewModel(param1, param2, param3)
        memberInjector.inject(viewModel, targetScope)
        return viewModel
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false
}
