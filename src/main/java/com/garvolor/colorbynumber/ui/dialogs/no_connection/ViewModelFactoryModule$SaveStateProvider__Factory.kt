/*
 * A Toothpick factory that builds a ViewModelFactoryModule.SaveStateProvider by taking the
 * SavedStateHandle from the scope it is asked in and passing it to the constructor. Every
 * annotation query returns false, and each createInstance call constructs a new provider.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val targetScope = getTargetScope(scope)
        // The handle has to be bound in this scope before the lookup;
        // ViewModelFactoryModule.withSavedState binds it in the same module that binds State to
        // SaveStateProvider.
        val savedStateHandle: SavedStateHandle =
            targetScope.getInstance(SavedStateHandle::class.java)
        return ViewModelFactoryModule.SaveStateProvider(savedStateHandle)
    }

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
