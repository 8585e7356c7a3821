/*
 * Creates ViewModelFactoryProvider by looking up its four constructor arguments in the requesting
 * scope, in constructor order. getTargetScope returns that scope unchanged and every annotation
 * flag is false, so each call yields a new provider object.
 */
package com.garvolor.colorbynumber.ui.tabs

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory`: Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
        override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
          var targetScope = getTargetScope(scope)
          // The Bundle becomes the saved-state defaults, the registry owner feeds the AndroidX
          // factory, and the store owner feeds ViewModelProvider in get.
          return ViewModelFactoryModule.ViewModelFactoryProvider(
          targetScope.getInstance(Scope::class.java) as Scope,
          targetScope.getInstance(Bundle::class.java) as Bundle,
          targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner,
          targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
          )
        }

        override fun hasScopeAnnotation() = false

        override fun getTargetScope(scope: Scope) = scope

        override fun hasProvidesSingletonAnnotation() = false

        override fun hasReleasableAnnotation() = false

        override fun hasProvidesReleasableAnnotation() = false

        override fun hasSingletonAnnotation() = false
}
