/*
 * Builds ViewModelInteractorProvider for Toothpick from an IHowToPlayDialogInteractorDi found in
 * the scope it is given. All annotation flags are false, so any reuse comes from the module's
 * bindings.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        // Under the module's singleton binding, every provider built in one scope wraps the same
        // HowToPlayDialogInteractor.
        return ViewModelFactoryModule.ViewModelInteractorProvider(
            getTargetScope(scope).getInstance(IHowToPlayDialogInteractorDi::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
