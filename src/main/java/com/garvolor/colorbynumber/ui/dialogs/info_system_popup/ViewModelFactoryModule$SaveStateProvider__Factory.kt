/*
 * Builds a SaveStateProvider around the SavedStateHandle bound in the scope. withSavedState binds
 * that handle in the same module that maps State to this provider, so the lookup works only in a
 * scope where that module is installed.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        // Each call creates a new provider, and its get wraps the handle in a new
        // SavedStateHandleState.
        return ViewModelFactoryModule.SaveStateProvider(getTargetScope(scope).getInstance(SavedStateHandle::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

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
