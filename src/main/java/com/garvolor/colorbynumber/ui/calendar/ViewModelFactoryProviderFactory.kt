/*
 * Builds ViewModelFactoryProvider for Toothpick by resolving its four constructor arguments from
 * the requesting scope, in constructor order, and passing them straight through.
 */
package com.garvolor.colorbynumber.ui.calendar

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "<binary class name>__Factory" naming convention
internal class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
    override fun getTargetScope(scope: Scope) = scope
    override fun hasScopeAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = getTargetScope(scope)
        // Scope is resolved like any other dependency; withSavedState later installs its module
        // into this instance, so this lookup decides where the handle and view model bindings
        // live.
        val injectedScope = targetScope.getInstance(Scope::class.java) as Scope
        // This Bundle becomes the default state for the saved-state view model factory.
        val bundle = targetScope.getInstance(Bundle::class.java) as Bundle
        val registryOwner = targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner
        val storeOwner = targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
        return ViewModelFactoryModule.ViewModelFactoryProvider(injectedScope, bundle, registryOwner, storeOwner)
    }
}
