/*
 * Builds ViewModelFactoryModule.ViewModelInteractorProvider by resolving IShopFragmentInteractor
 * from the requesting scope and passing it in. ViewModelFactoryModule binds that interface as a
 * singleton, so within one scope the provider always receives the same interactor. With all flags
 * false, Toothpick creates a new provider for each request and does not cache one.
 */
package com.garvolor.colorbynumber.ui.shop

import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentInteractor

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(IShopFragmentInteractor::class.java) as IShopFragmentInteractor
        return ViewModelFactoryModule.ViewModelInteractorProvider(param1)
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
