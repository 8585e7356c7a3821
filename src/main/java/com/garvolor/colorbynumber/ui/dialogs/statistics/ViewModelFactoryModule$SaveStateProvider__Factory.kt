/*
 * Builds a SaveStateProvider by taking the SavedStateHandle from the scope it is asked from and
 * passing it to the constructor. Every annotation flag is false, so this factory asks for no
 * caching or scope binding.
 */
package com.garvolor.colorbynumber.ui.dialogs.statistics

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    var param0: SavedStateHandle
    // The scope must already hold a SavedStateHandle binding, such as the one withSavedState
    // installs, before this provider is requested.
    param0 = targetScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle
    return ViewModelFactoryModule.SaveStateProvider(param0)
  }
}
