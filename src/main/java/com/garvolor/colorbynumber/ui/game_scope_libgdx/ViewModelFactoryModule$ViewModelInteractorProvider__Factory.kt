/*
 * Toothpick factory for ViewModelInteractorProvider, the provider that the module binds
 * ISeldaZoLibgdxFragmentActions to. It hands that provider the interactor from the calling scope.
 * Since the interactor binding is singleton(), the actions object and the interactor are the same
 * instance within a scope.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentInteractor

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val targetScope = getTargetScope(scope)
        // The parameter is typed as the interface, so the module's binding to
        // SeldaZoLibgdxFragmentInteractor chooses the implementation.
        val parameterfragmentInteractor = targetScope.getInstance(ISeldaZoLibgdxFragmentInteractor::class.java) as ISeldaZoLibgdxFragmentInteractor
        // The provider only keeps this reference, and its get() returns it unchanged, so no new
        // interactor is built per request.
        return ViewModelFactoryModule.ViewModelInteractorProvider(parameterfragmentInteractor)
    }

    /**
     * Lookups run in the scope passed in and its parents.
     */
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
