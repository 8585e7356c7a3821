/*
 * Toothpick factory for ViewModelFactoryProvider. It resolves the Scope, a default Bundle, the
 * saved-state registry owner and the view-model store owner from the given scope, in that order,
 * and passes them to the constructor. All four must be bound in this scope or a parent, or
 * getInstance fails. The resolved Scope is the one withSavedState later installs its saved-state
 * module into.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = getTargetScope(scope)
        return ViewModelFactoryModule.ViewModelFactoryProvider(
            targetScope.getInstance(Scope::class.java) as Scope,
            targetScope.getInstance(Bundle::class.java) as Bundle,
            targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner,
            targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
