/*
 * Creates ViewModelInteractorProvider for Toothpick by resolving INoMoreHintsDialogInteractorDi
 * from the given scope and wrapping it. ViewModelFactoryModule binds that type to
 * NoMoreHintsDialogInteractor as a singleton, so every provider built here wraps the same
 * interactor within the scope that holds the binding. The annotation flags stay false, which
 * leaves caching to the binding's providesSingleton.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        @Suppress("NAME_SHADOWING")
        val scope = getTargetScope(scope)
        val useCase = scope.getInstance(INoMoreHintsDialogInteractorDi::class.java)
        return ViewModelFactoryModule.ViewModelInteractorProvider(useCase)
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
