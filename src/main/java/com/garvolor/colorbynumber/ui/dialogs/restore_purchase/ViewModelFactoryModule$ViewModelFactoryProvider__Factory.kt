/*
 * Builds the ViewModelFactoryProvider that resolves the restore purchase dialog view model. It
 * takes four constructor arguments from the scope it is given. The scope is used unchanged, and
 * every annotation flag returns false, so the provider object is not cached by this factory.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

@Suppress("CanBeVal", "LocalVariableName", "PrivatePropertyName", "ClassName")
class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    var target = getTargetScope(scope)
    // Four lookups in order: the Scope itself, the default Bundle, the SavedStateRegistryOwner and
    // the ViewModelStoreOwner. Each must be bound in this scope or a parent scope.
    return ViewModelFactoryModule.ViewModelFactoryProvider(target.getInstance(Scope::class.java) as Scope, target.getInstance(Bundle::class.java) as Bundle, target.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner, target.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner)
  }


  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
