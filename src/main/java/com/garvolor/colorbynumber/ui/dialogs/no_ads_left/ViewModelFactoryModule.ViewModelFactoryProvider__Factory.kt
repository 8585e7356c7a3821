/*
 * Builds ViewModelFactoryProvider from four values resolved by type in the requesting scope: the
 * scope object, a Bundle of default saved state, a SavedStateRegistryOwner and a
 * ViewModelStoreOwner.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = getTargetScope(scope)
        // The provider later installs the saved-state bindings into this scope and resolves the
        // view model from it.
        val param0: Scope = targetScope.getInstance(Scope::class.java)
        val param1: Bundle = targetScope.getInstance(Bundle::class.java)
        val param2: SavedStateRegistryOwner = targetScope.getInstance(SavedStateRegistryOwner::class.java)
        val param3: ViewModelStoreOwner = targetScope.getInstance(ViewModelStoreOwner::class.java)
        return ViewModelFactoryModule.ViewModelFactoryProvider(param0, param1, param2, param3)
    }

    /**
     * No annotation flags are set, so each provider made here holds the four values resolved at
     * the moment it was created.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
