/*
 * Toothpick factory for ViewModelFactoryProvider: it resolves four dependencies from the given
 * scope and hands them to the constructor, making a new provider on each call.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val target = getTargetScope(scope)
        // The Scope is fetched as an ordinary dependency, and the provider's withSavedState later
        // installs modules into that instance.
        val scope = target.getInstance(Scope::class.java) as Scope
        // This Bundle supplies the default values of a SavedStateHandle when the registry holds no
        // saved state for the view model.
        val defaultSavedState = target.getInstance(Bundle::class.java) as Bundle
        val registryOwner =
            target.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner
        val storeOwner = target.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
        return ViewModelFactoryModule.ViewModelFactoryProvider(scope, defaultSavedState, registryOwner, storeOwner)
    }

    /**
     * The instance is created in the scope it is requested from, since no flag asks for another.
     */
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
