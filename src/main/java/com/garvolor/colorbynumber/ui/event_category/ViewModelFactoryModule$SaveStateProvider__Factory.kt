/*
 * Builds a SaveStateProvider for Toothpick by resolving the SavedStateHandle bound in the
 * requesting scope and passing it to the constructor. Every annotation flag answers false, so the
 * factory itself asks for no caching or release of the provider.
 */
package com.garvolor.colorbynumber.ui.event_category

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {


    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        
        val instance: ViewModelFactoryModule.SaveStateProvider = ViewModelFactoryModule.SaveStateProvider(
            getTargetScope(scope).getInstance(SavedStateHandle::class.java) as SavedStateHandle
        )

        return instance
    }

    /**
     * The scope is used unchanged, so the handle is found where withSavedState installed it.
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
