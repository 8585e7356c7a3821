/*
 * Builds a ViewModelFactoryModule.ViewModelFactoryProvider for Toothpick from four instances
 * resolved in the requesting scope: a Scope, a default Bundle, a SavedStateRegistryOwner and a
 * ViewModelStoreOwner. With no scope annotation, getTargetScope hands back the scope it was given,
 * so every lookup happens there.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

internal class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = getTargetScope(scope)
        // This Scope is the one withSavedState later installs the saved-state module into and
        // resolves the view model from.
        val param1: Scope = targetScope.getInstance(Scope::class.java)
        val param2: Bundle = targetScope.getInstance(Bundle::class.java)
        val param3: SavedStateRegistryOwner =
            targetScope.getInstance(SavedStateRegistryOwner::class.java)
        val param4: ViewModelStoreOwner = targetScope.getInstance(ViewModelStoreOwner::class.java)
        return ViewModelFactoryModule.ViewModelFactoryProvider(
            param1,
            param2,
            param3,
            param4,
        )
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * These flags are all false, so any caching of the provided view model comes from the module's
     * providesSingleton binding, not from this class.
     */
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
