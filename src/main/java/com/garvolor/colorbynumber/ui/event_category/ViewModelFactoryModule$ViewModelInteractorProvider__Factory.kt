/*
 * Builds a ViewModelInteractorProvider for Toothpick by resolving
 * IEventCategoryFragmentInteractorDi in the requesting scope. The module binds that interface to
 * EventCategoryFragmentInteractor as a singleton, so every provider built here wraps the same
 * interactor. No annotation flag is set, so the factory itself asks for no caching.
 */
package com.garvolor.colorbynumber.ui.event_category

import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {


    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        
        val instance: ViewModelFactoryModule.ViewModelInteractorProvider = ViewModelFactoryModule.ViewModelInteractorProvider(
            getTargetScope(scope).getInstance(IEventCategoryFragmentInteractorDi::class.java) as IEventCategoryFragmentInteractorDi
        )

        return instance
    }

    /**
     * The given scope is used unchanged as the target.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
