/*
 * Builds a ViewModelFactoryProvider from four dependencies resolved in the given scope: a Scope,
 * the default saved-state Bundle, the SavedStateRegistryOwner and the ViewModelStoreOwner. All
 * four must be bound where this lookup reaches before the first request, or creation fails. No
 * scope or singleton flag is set, so each call makes a new provider.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

  public override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider
      {
    val p0: Scope = getTargetScope(scope)
    // The Scope resolved here is the one the provider later installs its saved-state module into.
    return ViewModelFactoryModule.ViewModelFactoryProvider(p0.getInstance(Scope::class.java),
        p0.getInstance(Bundle::class.java), p0.getInstance(SavedStateRegistryOwner::class.java),
        p0.getInstance(ViewModelStoreOwner::class.java))
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
