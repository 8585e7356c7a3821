/*
 * Supplies ViewModelFactoryProvider instances for Toothpick by resolving four dependencies from
 * one scope: the scope object, a default-state Bundle, a SavedStateRegistryOwner and a
 * ViewModelStoreOwner. The flag methods all answer false, so caching of the provider's result is
 * decided by the binding, which in ViewModelFactoryModule uses providesSingleton.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope
import androidx.lifecycle.ViewModelStoreOwner

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        // Resolved once so all four lookups read the same scope.
        val currentScope = getTargetScope(scope)
        return ViewModelFactoryModule.ViewModelFactoryProvider(
                currentScope.getInstance(Scope::class.java),
                currentScope.getInstance(Bundle::class.java),
                currentScope.getInstance(SavedStateRegistryOwner::class.java),
                currentScope.getInstance(ViewModelStoreOwner::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
