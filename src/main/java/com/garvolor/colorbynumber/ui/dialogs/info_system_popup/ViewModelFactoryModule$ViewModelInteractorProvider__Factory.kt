/*
 * Builds a ViewModelInteractorProvider around the IInfoSystemPopupDialogInteractorDi resolved from
 * the scope. The module binds that interface to InfoSystemPopupDialogInteractor as a singleton, so
 * the provider hands that same instance out as IInfoSystemPopupDialogInteractor.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        // Resolving the interactor here can create InfoSystemPopupDialogInteractor and its own
        // dependencies on first use.
        return ViewModelFactoryModule.ViewModelInteractorProvider(
                getTargetScope(scope).getInstance(IInfoSystemPopupDialogInteractorDi::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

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
