/*
 * Toothpick factory that builds the popup view model. It resolves the interactor from the given
 * scope, passes it to the constructor, and then runs the base view model member injector on the
 * new instance. Every annotation flag returns false, so the scope neither caches the result nor
 * treats it as scoped or releasable, and each call builds a new view model.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentInteractor
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DifficultySelectorPopupFragmentViewModel__Factory : Factory<DifficultySelectorPopupFragmentViewModel> {

    private val viewModelMemberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    override fun createInstance(scope: Scope): DifficultySelectorPopupFragmentViewModel {
        val targetScope = getTargetScope(scope)
        val interactor = targetScope.getInstance(IDifficultySelectorPopupFragmentInteractor::class.java) as IDifficultySelectorPopupFragmentInteractor
        // Member injection runs only after construction, so anything the base injector sets is not
        // yet there while the constructor and property initializers such as state run.
        return DifficultySelectorPopupFragmentViewModel(interactor).apply { viewModelMemberInjector.inject(this, targetScope) }
    }

    /**
     * Dependencies are resolved in the scope the caller passed, not in a parent or another scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
