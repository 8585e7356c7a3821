/*
 * Builds a ViewModelFactoryProvider by resolving its four constructor dependencies from the
 * requesting scope, in constructor order: the Scope itself, a default Bundle, the saved-state
 * registry owner and the view-model store owner. Every annotation flag is false, so this factory
 * asks for no caching or scope binding.
 */
package com.garvolor.colorbynumber.ui.dialogs.statistics

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    var param0: Scope
    // All four types must be resolvable from this scope before the provider is created, because
    // each lookup runs right away rather than when get() is called.
    param0 = targetScope.getInstance(Scope::class.java) as Scope

    var param1: Bundle
    param1 = targetScope.getInstance(Bundle::class.java) as Bundle

    var param2: SavedStateRegistryOwner
    param2 = targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner

    var param3: ViewModelStoreOwner
    param3 = targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner

    return ViewModelFactoryModule.ViewModelFactoryProvider(param0, param1, param2, param3)
  }
}
