/*
 * Toothpick factory that builds a ViewModelFactoryProvider by resolving its four constructor
 * arguments from the requesting scope, in constructor order, and passing them straight through.
 * Every annotation flag is false and the target scope is the given one, so caching is left to the
 * module binding, which marks the provider's result providesSingleton.
 */
package com.garvolor.colorbynumber.ui.ad_break

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val targetScope = this.getTargetScope(scope)
        // The Scope itself is resolved as a dependency, because the provider later installs
        // modules into it.
        val scope0: Scope = targetScope.getInstance<Scope>(Scope::class.java)
        val bundle0: Bundle = targetScope.getInstance<Bundle>(Bundle::class.java)
        val savedStateRegistryOwner0: SavedStateRegistryOwner = targetScope.getInstance(SavedStateRegistryOwner::class.java)
        val viewModelStoreOwner0: ViewModelStoreOwner = targetScope.getInstance(ViewModelStoreOwner::class.java)

        return ViewModelFactoryModule.ViewModelFactoryProvider(scope0, bundle0, savedStateRegistryOwner0, viewModelStoreOwner0)
    }
}
