/*
 * A Toothpick factory that creates ViewModelFactoryModule.ViewModelInteractorProvider from the
 * INoConnectionDialogInteractorDi found in the requesting scope. ViewModelFactoryModule binds that
 * interface as a singleton to NoConnectionDialogInteractor. So although each createInstance call
 * makes a new provider, the providers built within one scope wrap the same interactor. All
 * annotation queries return false.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val targetScope = getTargetScope(scope)
        val noConnectionDialogInteractorDi: INoConnectionDialogInteractorDi =
            targetScope.getInstance(INoConnectionDialogInteractorDi::class.java)
        return ViewModelFactoryModule.ViewModelInteractorProvider(
            noConnectionDialogInteractorDi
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
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
