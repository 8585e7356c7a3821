/*
 * Creates a SaveStateProvider for Toothpick from the SavedStateHandle bound in the requesting
 * scope, which getTargetScope hands back unchanged.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Expects a SavedStateHandle to be bound in this scope, as withSavedState in
     * ViewModelFactoryModule binds one before State is resolved.
     */
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        return ViewModelFactoryModule.SaveStateProvider(
                getTargetScope(scope)
                    .getInstance(SavedStateHandle::class.java)            )
    }

    /**
     * All five flags are false, so this factory adds no scope, singleton or release behavior of
     * its own.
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
