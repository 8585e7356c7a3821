/*
 * Tells Toothpick how to build AssemblyScopeProvider: createInstance calls the empty constructor
 * without reading the scope. getTargetScope returns the caller's scope, and all annotation flags
 * are false, so the binding is unscoped and non-singleton, and each lookup yields a new provider.
 */
package com.garvolor.common.mvvm.base.controller

import toothpick.Factory
import toothpick.Scope

class AssemblyScopeProvider__Factory : Factory<com.garvolor.common.mvvm.base.controller.AssemblyScopeProvider> {
  override fun createInstance(scope: Scope): AssemblyScopeProvider {
        return AssemblyScopeProvider()
  }

  override fun getTargetScope(scope: Scope): Scope{
		return scope
	}

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
