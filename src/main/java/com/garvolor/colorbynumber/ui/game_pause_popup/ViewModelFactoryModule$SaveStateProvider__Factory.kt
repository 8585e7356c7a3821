/*
 * Builds a SaveStateProvider from the SavedStateHandle bound in the scope it is asked from, which
 * getTargetScope returns unchanged. Every annotation flag is false, so Toothpick treats the
 * provider as unscoped and does not cache it on its own.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import androidx.lifecycle.SavedStateHandle

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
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

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val targetScope = getTargetScope(scope)
        // This handle comes from the module that ViewModelFactoryProvider.withSavedState installs
        // into the scope just before State is needed.
        val handle = targetScope.getInstance(SavedStateHandle::class.java)
        return ViewModelFactoryModule.SaveStateProvider(handle)
    }
}
