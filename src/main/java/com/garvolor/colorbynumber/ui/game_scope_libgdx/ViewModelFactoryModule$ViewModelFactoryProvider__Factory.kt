/*
 * Toothpick factory for ViewModelFactoryProvider: it pulls four dependencies from the calling
 * scope and passes them positionally in constructor order. The Scope it resolves is the one the
 * provider later installs its per-view-model module into. Because every annotation check returns
 * false, the factory caches nothing itself; the module's providesSingleton() on the view model
 * binding decides reuse.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner

import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = getTargetScope(scope)
        val parameterscope = targetScope.getInstance(Scope::class.java) as Scope
        // ViewModelFactoryModule binds none of Bundle, SavedStateRegistryOwner or
        // ViewModelStoreOwner, so the scope or one of its parents must supply all three before the
        // view model is requested.
        val parameterdefaultSavedState = targetScope.getInstance(Bundle::class.java) as Bundle
        val parameterregistryOwner = targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner
        val parameterstoreOwner = targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
        return ViewModelFactoryModule.ViewModelFactoryProvider(parameterscope, parameterdefaultSavedState, parameterregistryOwner, parameterstoreOwner)
    }

    /**
     * Resolution happens in the scope passed in and its parents, not in a scope chosen by
     * annotation.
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
