/*
 * Builds ViewModelInteractorProvider for Toothpick by resolving IShopTabFragmentInteractorDi from
 * the requesting scope. ViewModelFactoryModule binds that interface to ShopTabFragmentInteractor
 * as a singleton, so providers built in a scope with that module wrap the same interactor. Every
 * annotation query answers false, so the provider itself is not scoped or cached.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val destinationScope = getTargetScope(scope)
        return ViewModelFactoryModule.ViewModelInteractorProvider(
            destinationScope.getInstance(IShopTabFragmentInteractorDi::class.java) as IShopTabFragmentInteractorDi
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
