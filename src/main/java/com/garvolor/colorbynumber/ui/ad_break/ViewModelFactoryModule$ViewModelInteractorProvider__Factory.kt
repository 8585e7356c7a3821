/*
 * Toothpick factory that builds a ViewModelInteractorProvider around the
 * IAdBreakFragmentInteractorDi found in the requesting scope; with every annotation flag false,
 * nothing is cached here.
 */
package com.garvolor.colorbynumber.ui.ad_break

import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val targetScope = this.getTargetScope(scope)
        // The module binds this type to AdBreakFragmentInteractor as a singleton, so each provider
        // built in that scope wraps the same interactor.
        val iAdBreakFragmentInteractor: IAdBreakFragmentInteractorDi = targetScope.getInstance(IAdBreakFragmentInteractorDi::class.java)

        return ViewModelFactoryModule.ViewModelInteractorProvider(iAdBreakFragmentInteractor)
    }
}
