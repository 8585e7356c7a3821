/*
 * Builds ViewModelFactoryProvider for Toothpick by pulling its four constructor arguments from the
 * scope it is given. That scope is returned unchanged as the target. All annotation flags are
 * false, so reuse of the result depends only on how the binding is declared.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
       // Resolved once and used for all four lookups, so each argument comes from the same scope.
       // Their order must match the constructor: scope, default bundle, registry owner, store
       // owner.
       val targetScope = getTargetScope(scope)
       return ViewModelFactoryModule.ViewModelFactoryProvider(
           targetScope.getInstance(Scope::class.java),
           targetScope.getInstance(Bundle::class.java),
           targetScope.getInstance(SavedStateRegistryOwner::class.java),
           targetScope.getInstance(ViewModelStoreOwner::class.java)
       )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
