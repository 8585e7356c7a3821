/*
 * Creates a ViewModelInteractorProvider for Toothpick by resolving
 * ISuccessPurchasePopupFragmentInteractorDi from the requesting scope and passing it to the
 * constructor.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * ViewModelFactoryModule binds that interface as a singleton to
     * SuccessPurchasePopupFragmentInteractor, so the provider receives the scope's one shared
     * interactor.
     */
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        return ViewModelFactoryModule.ViewModelInteractorProvider(
                getTargetScope(scope)
                    .getInstance(ISuccessPurchasePopupFragmentInteractorDi::class.java)            )
    }

    /**
     * Every flag is false, and the providesSingleton on the module's binding is what caches the
     * provider's result.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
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
}
