/*
 * Builds a ViewModelInteractorProvider around the ICompletedFragmentInteractorDi instance resolved
 * from the scope it is given, without caching or rescoping the provider.
 */
package com.garvolor.colorbynumber.ui.completed

import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

    /**
     * ViewModelFactoryModule binds that interface as a singleton, so every provider built here in
     * one scope wraps the same interactor object.
     */
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider = ViewModelFactoryModule.ViewModelInteractorProvider(getTargetScope(scope).getInstance<ICompletedFragmentInteractorDi>(ICompletedFragmentInteractorDi::class.java))
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false

}
