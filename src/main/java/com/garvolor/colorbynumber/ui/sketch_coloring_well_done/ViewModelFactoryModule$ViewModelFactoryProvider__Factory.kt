/*
 * Constructs ViewModelFactoryProvider for Toothpick by resolving its four constructor arguments
 * from the scope it is called with, in the constructor's parameter order. getTargetScope returns
 * its argument unchanged, so every lookup runs against the scope that requested the provider.
 * Every annotation flag is false, so reuse of the result comes from the module's providesSingleton
 * binding, not from here.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "UNUSED_EXPRESSION", "LocalVariableName", "PackageDirectoryMismatch")
public class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val parentScope = getTargetScope(scope)
        // The Scope resolved here becomes the receiver that withSavedState later installs its
        // module into.
        val param1 = parentScope.getInstance(toothpick.Scope::class.java)
        val param2 = parentScope.getInstance(android.os.Bundle::class.java)
        val param3 = parentScope.getInstance(androidx.savedstate.SavedStateRegistryOwner::class.java)
        val param4 = parentScope.getInstance(androidx.lifecycle.ViewModelStoreOwner::class.java)
        return ViewModelFactoryModule.ViewModelFactoryProvider(param1, param2, param3, param4)
    }

    override fun getTargetScope(scope: Scope): Scope {
        var currentScope = scope
        return currentScope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

}
