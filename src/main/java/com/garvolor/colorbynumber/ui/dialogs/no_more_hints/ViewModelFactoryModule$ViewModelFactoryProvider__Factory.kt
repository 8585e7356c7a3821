/*
 * Creates ViewModelFactoryProvider for Toothpick by resolving its four constructor arguments from
 * the given scope and passing them in the order the constructor takes them. Each one must be bound
 * in that scope or a parent, including Scope itself, into which the provider later installs a
 * module when it builds the view model. All annotation flags are false, so this factory caches no
 * provider.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        @Suppress("NAME_SHADOWING")
        val scope= getTargetScope(scope)
        val scope1 = scope.getInstance(Scope::class.java)
        // This bundle supplies the default values for the SavedStateHandle that the view model
        // receives.
        val bundle = scope.getInstance(Bundle::class.java)
        val savedStateRegistryOwner = scope.getInstance(SavedStateRegistryOwner::class.java)
        val viewModelStoreOwner = scope.getInstance(ViewModelStoreOwner::class.java)
        return ViewModelFactoryModule.ViewModelFactoryProvider(
            scope1,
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
