/*
 * Creates the ViewModelFactoryProvider for Toothpick by resolving its four constructor arguments
 * from the requesting scope, in constructor order: the Scope itself, a Bundle of default saved
 * state, the SavedStateRegistryOwner and the ViewModelStoreOwner.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * getTargetScope returns the scope unchanged, so every getInstance call reads the same scope,
     * and the Bundle and both owners must be resolvable from it.
     */
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        return ViewModelFactoryModule.ViewModelFactoryProvider(
            getTargetScope(scope).getInstance(Scope::class.java),
            getTargetScope(scope).getInstance(Bundle::class.java),
            getTargetScope(scope).getInstance(SavedStateRegistryOwner::class.java),
            getTargetScope(scope).getInstance(ViewModelStoreOwner::class.java)
        )
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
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
}
