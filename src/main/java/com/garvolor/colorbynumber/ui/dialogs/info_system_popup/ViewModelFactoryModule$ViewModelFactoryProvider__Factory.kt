/*
 * Builds a ViewModelFactoryProvider from four scope bindings: a Scope, the default saved-state
 * Bundle, the SavedStateRegistryOwner and the ViewModelStoreOwner. The provider later installs a
 * module with the SavedStateHandle into that resolved Scope, so all four bindings must exist
 * before the view model is requested.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = getTargetScope(scope)

        // The arguments follow the constructor order: scope, defaultSavedState, registryOwner,
        // storeOwner.
        return ViewModelFactoryModule.ViewModelFactoryProvider(
                targetScope.getInstance(Scope::class.java),
                targetScope.getInstance(Bundle::class.java),
                targetScope.getInstance(SavedStateRegistryOwner::class.java),
                targetScope.getInstance(ViewModelStoreOwner::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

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
