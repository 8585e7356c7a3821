/*
 * Toothpick factory for ViewModelInteractorProvider. It resolves the
 * IDifficultySelectorPopupFragmentInteractorDi binding, which the module ties to a singleton
 * DifficultySelectorPopupFragmentInteractor, and wraps it. Because that binding is a singleton,
 * every provider built here in the same scope hands out the same interactor.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentInteractorDi

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val targetScope = getTargetScope(scope)
        val fragmentInteractorDi = targetScope.getInstance(IDifficultySelectorPopupFragmentInteractorDi::class.java) as IDifficultySelectorPopupFragmentInteractorDi
        return ViewModelFactoryModule.ViewModelInteractorProvider(fragmentInteractorDi)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
