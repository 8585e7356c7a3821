/*
 * A Toothpick factory for ViewModelFactoryProvider. It resolves a Scope, the default Bundle, the
 * SavedStateRegistryOwner and the ViewModelStoreOwner from the requesting scope, in that order,
 * and hands them to the provider's constructor. All annotation queries return false, so no scope
 * or singleton is declared, and every call yields a fresh provider.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = getTargetScope(scope)
        // Scope is resolved like any other dependency; the provider later installs a module into
        // this instance and resolves the view model from it.
        val providedScope: Scope = targetScope.getInstance(Scope::class.java)
        val bundle: Bundle = targetScope.getInstance(Bundle::class.java)
        val savedStateRegistryOwner: SavedStateRegistryOwner =
            targetScope.getInstance(SavedStateRegistryOwner::class.java)
        val viewModelStoreOwner: ViewModelStoreOwner =
            targetScope.getInstance(ViewModelStoreOwner::class.java)
        return ViewModelFactoryModule.ViewModelFactoryProvider(
            providedScope,
            bundle,
            savedStateRegistryOwner,
            viewModelStoreOwner
        )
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
