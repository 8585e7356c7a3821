/*
 * Toothpick factory that builds a ViewModelInteractorProvider around the IAlertDialogInteractorDi
 * found in the given scope, making a new provider on each call.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractorDi

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        // ViewModelFactoryModule binds IAlertDialogInteractorDi to AlertDialogInteractor as a
        // singleton, so where that module is installed each provider wraps the same interactor
        // instance.
        return ViewModelFactoryModule.ViewModelInteractorProvider(
            getTargetScope(scope).getInstance(IAlertDialogInteractorDi::class.java) as IAlertDialogInteractorDi
        )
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
        // False means the class declares no scope, so any scoping comes from the binding.
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

}
