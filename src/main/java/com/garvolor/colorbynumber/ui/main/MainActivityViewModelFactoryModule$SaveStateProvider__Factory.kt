/*
 * Creates SaveStateProvider for Toothpick from the SavedStateHandle bound in the requesting scope.
 * That handle is only present after withSavedState in MainActivityViewModelFactoryModule has
 * installed its bindings.
 */
package com.garvolor.colorbynumber.ui.main

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `MainActivityViewModelFactoryModule$SaveStateProvider__Factory` : Factory<MainActivityViewModelFactoryModule.SaveStateProvider> {
    public override fun createInstance(scope: Scope): MainActivityViewModelFactoryModule.SaveStateProvider {
      val targetScope = getTargetScope(scope)
      // A scope without a SavedStateHandle binding fails at this line.
      val param1 = targetScope.getInstance(SavedStateHandle::class.java)!!
      return MainActivityViewModelFactoryModule.SaveStateProvider(param1)
    }

    public override fun getTargetScope(scope: Scope): Scope {
      return scope
    }

    public override fun hasScopeAnnotation(): Boolean {
      return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
      return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
      return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
      return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
      return false
    }
}
