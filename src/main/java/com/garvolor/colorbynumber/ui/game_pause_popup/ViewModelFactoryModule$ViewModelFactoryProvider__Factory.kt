/*
 * Creates a ViewModelFactoryProvider by pulling its four constructor arguments out of the
 * requesting scope, which getTargetScope passes through unchanged. All annotation flags are false,
 * so this factory builds a fresh provider on each call. Any reuse of the resulting view model
 * comes from the providesSingleton binding in ViewModelFactoryModule, not from here.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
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

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = getTargetScope(scope)
        // A Toothpick scope binds Scope to itself, so the provider receives the very scope it is
        // resolved in; withSavedState later installs modules into that same scope.
        val scopeParams = targetScope.getInstance(Scope::class.java)
        val defaultSavedState = targetScope.getInstance(Bundle::class.java)
        val registryOwner = targetScope.getInstance(SavedStateRegistryOwner::class.java)
        val storeOwner = targetScope.getInstance(ViewModelStoreOwner::class.java)
        // Arguments must stay in constructor order: scope, default Bundle, registry owner, store
        // owner.
        return ViewModelFactoryModule.ViewModelFactoryProvider(
            scopeParams,
            defaultSavedState,
            registryOwner,
            storeOwner,
        )
    }
}
