/*
 * Builds a ViewModelFactoryModule.SaveStateProvider by resolving a SavedStateHandle from the scope
 * it is handed, which getTargetScope returns unchanged.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

  public override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val p0: Scope = getTargetScope(scope)
    return ViewModelFactoryModule.SaveStateProvider(p0.getInstance(SavedStateHandle::class.java))
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Every flag below answers false, so this factory neither scopes nor caches the provider and
   * each createInstance builds a new one.
   */
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
