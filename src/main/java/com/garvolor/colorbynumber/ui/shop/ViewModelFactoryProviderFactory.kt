/*
 * Builds ViewModelFactoryModule.ViewModelFactoryProvider by resolving its four constructor
 * arguments from the requesting scope in declaration order: the Scope, the default-state Bundle,
 * the SavedStateRegistryOwner and the ViewModelStoreOwner. All annotation flags return false and
 * getTargetScope returns the scope passed in. So a new provider is built each time, and lookups
 * start from the caller's scope.
 */
package com.garvolor.colorbynumber.ui.shop

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = getTargetScope(scope)
        // This is the scope that the provider later installs the saved-state module into and
        // resolves the view model from.
        val param1 = targetScope.getInstance(Scope::class.java) as Scope
        val param2 = targetScope.getInstance(Bundle::class.java) as Bundle
        val param3 = targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner
        val param4 = targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
        return ViewModelFactoryModule.ViewModelFactoryProvider(param1, param2, param3, param4)
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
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

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
