/*
 * Builds a ViewModelFactoryModule.SaveStateProvider for Toothpick by resolving a SavedStateHandle
 * from the scope it is asked in and passing it to the constructor. Every annotation check returns
 * false, so the provider resolves in whatever scope it is handed.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

internal class `ViewModelFactoryModule$SaveStateProvider__Factory` :
    Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val targetScope = getTargetScope(scope)
        // Resolving succeeds only once a SavedStateHandle is bound, which withSavedState in
        // ViewModelFactoryModule does before anything asks for State.
        val param1: SavedStateHandle = targetScope.getInstance(SavedStateHandle::class.java)
        return ViewModelFactoryModule.SaveStateProvider(
            param1,
        )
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
