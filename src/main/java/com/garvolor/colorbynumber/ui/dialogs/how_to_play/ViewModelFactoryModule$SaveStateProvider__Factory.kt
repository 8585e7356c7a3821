/*
 * Builds the SaveStateProvider for Toothpick by looking up a SavedStateHandle in the scope it is
 * handed and passing it to the constructor. Every annotation flag returns false, so this factory
 * adds no scope, singleton or release rule of its own.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
       // The handle must already be bound in that scope, as withSavedState in
       // ViewModelFactoryModule does, or the lookup has nothing to return.
       return ViewModelFactoryModule.SaveStateProvider(
           getTargetScope(scope).getInstance(SavedStateHandle::class.java)
       )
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

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
