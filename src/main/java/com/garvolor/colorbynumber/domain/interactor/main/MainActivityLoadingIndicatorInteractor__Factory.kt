/*
 * Toothpick factory for MainActivityLoadingIndicatorInteractor. All five has* flags return false,
 * so no scope, singleton or releasable handling is declared.
 */
package com.garvolor.colorbynumber.domain.interactor.main

import toothpick.Factory
import toothpick.Scope

class MainActivityLoadingIndicatorInteractor__Factory : Factory<MainActivityLoadingIndicatorInteractor> {
  override fun createInstance(scope: Scope): MainActivityLoadingIndicatorInteractor {
    // The scope is unused because the constructor has no dependencies, and each call yields a new
    // instance with its own flow set to false.
    return MainActivityLoadingIndicatorInteractor()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
