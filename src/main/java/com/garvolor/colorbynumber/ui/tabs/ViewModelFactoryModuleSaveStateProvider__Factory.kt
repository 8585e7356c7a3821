/*
 * Builds SaveStateProvider for Toothpick by pulling the SavedStateHandle from the scope it is
 * asked in. Every flag is false, so no scope or singleton rule comes from here, and the binding
 * alone decides caching.
 */
package com.garvolor.colorbynumber.ui.tabs

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory`: Factory<ViewModelFactoryModule.SaveStateProvider> {
        override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
          var targetScope = getTargetScope(scope)
          // In the scope prepared by withSavedState, the handle found here is the one bound there.
          return ViewModelFactoryModule.SaveStateProvider(
          targetScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle
          )
        }

        override fun hasScopeAnnotation() = false

        override fun getTargetScope(scope: Scope) = scope

        override fun hasProvidesSingletonAnnotation() = false

        override fun hasReleasableAnnotation() = false

        override fun hasProvidesReleasableAnnotation() = false

        override fun hasSingletonAnnotation() = false
}
