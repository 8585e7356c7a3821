/*
 * Builds a ViewModelFactoryProvider for Toothpick from four bindings of one scope: the Scope
 * itself, the default Bundle, the SavedStateRegistryOwner and the ViewModelStoreOwner, in
 * constructor order. Every annotation flag answers false, so keeping what the provider returns is
 * left to the module's providesSingleton binding.
 */
package com.garvolor.colorbynumber.ui.event_category

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {


    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        // Read once so that all four dependencies come from the same scope.
        val targetScope = getTargetScope(scope)
        val instance: ViewModelFactoryModule.ViewModelFactoryProvider = ViewModelFactoryModule.ViewModelFactoryProvider(
            targetScope.getInstance(Scope::class.java) as Scope, targetScope.getInstance(android.os.Bundle::class.java) as android.os.Bundle, targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner, targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
        )

        return instance
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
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
