/*
 * Builds ViewModelFactoryProvider for Toothpick by fetching its four constructor arguments from
 * the requesting scope: a Scope, a default Bundle, a SavedStateRegistryOwner and a
 * ViewModelStoreOwner. Each must be bound in that scope or an ancestor, or createInstance fails
 * before the provider exists. Every annotation query answers false, so the provider itself is not
 * scoped or cached.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val destinationScope = getTargetScope(scope)
        // This local shadows the parameter of the same name; from here on, scope means the Scope
        // instance resolved from the binding.
        val scope = destinationScope.getInstance(Scope::class.java) as Scope
        // ViewModelFactoryProvider passes this Bundle to AbstractSavedStateViewModelFactory as its
        // default arguments, which are used when no saved state is restored.
        val defaultSavedState = destinationScope.getInstance(Bundle::class.java) as Bundle
        val registryOwner = destinationScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner
        val storeOwner = destinationScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner

        return ViewModelFactoryModule.ViewModelFactoryProvider(
            scope,
            defaultSavedState,
            registryOwner,
            storeOwner
        )
    }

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
}
