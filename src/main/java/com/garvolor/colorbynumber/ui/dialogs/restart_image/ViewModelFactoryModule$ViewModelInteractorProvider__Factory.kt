/*
 * Supplies ViewModelInteractorProvider instances for Toothpick by pulling the
 * IRestartImageDialogInteractorDi out of the given scope and passing it to the constructor. Every
 * flag method answers false, so the class adds no scoping of its own.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestartImageDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        // In ViewModelFactoryModule this lookup hits the singleton binding to
        // RestartImageFragmentInteractor, so each provider wraps that same interactor.
        return ViewModelFactoryModule.ViewModelInteractorProvider(
                getTargetScope(scope)
                        .getInstance(IRestartImageDialogInteractorDi::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
