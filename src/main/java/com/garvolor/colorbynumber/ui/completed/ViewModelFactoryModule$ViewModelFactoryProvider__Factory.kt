/*
 * Builds a ViewModelFactoryProvider from four values looked up in the scope passed to
 * createInstance: the Scope itself, a default Bundle, a saved-state registry owner and a view
 * model store owner.
 */
package com.garvolor.colorbynumber.ui.completed

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = getTargetScope(scope)
        // The Scope resolved here is the one into which ViewModelFactoryProvider later installs
        // its saved-state module, and from which it resolves the view model.
        return ViewModelFactoryModule.ViewModelFactoryProvider(targetScope.getInstance<Scope>(Scope::class.java), targetScope.getInstance<Bundle>(Bundle::class.java), targetScope.getInstance<SavedStateRegistryOwner>(SavedStateRegistryOwner::class.java), targetScope.getInstance<ViewModelStoreOwner>(ViewModelStoreOwner::class.java))
    }
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false

}
