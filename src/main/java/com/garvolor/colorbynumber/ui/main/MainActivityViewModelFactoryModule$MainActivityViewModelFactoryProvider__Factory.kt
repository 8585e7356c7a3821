/*
 * Builds MainActivityViewModelFactoryProvider objects for Toothpick. createInstance reads a Scope
 * and a Bundle from the scope it is given and passes them to the provider's constructor. Every
 * has*Annotation method returns false, so this factory sets no scope, singleton or releasable
 * behaviour of its own.
 */
package com.garvolor.colorbynumber.ui.main

import android.os.Bundle
import toothpick.Factory
import toothpick.Scope

class `MainActivityViewModelFactoryModule$MainActivityViewModelFactoryProvider__Factory` : Factory<MainActivityViewModelFactoryModule.MainActivityViewModelFactoryProvider> {
    public override fun createInstance(scope: Scope): MainActivityViewModelFactoryModule.MainActivityViewModelFactoryProvider {
      val targetScope = getTargetScope(scope)
      // If either lookup returns null, the !! throws a NullPointerException before the provider is
      // constructed.
      val param1 = targetScope.getInstance(Scope::class.java)!!
      val param2 = targetScope.getInstance(Bundle::class.java)!!
      return MainActivityViewModelFactoryModule.MainActivityViewModelFactoryProvider(param1, param2)
    }

    /**
     * Returns the scope it was given unchanged, so both constructor arguments are resolved from
     * the requesting scope rather than from a scope named by an annotation.
     */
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
