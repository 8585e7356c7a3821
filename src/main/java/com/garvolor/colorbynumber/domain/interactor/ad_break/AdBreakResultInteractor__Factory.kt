/*
 * Builds AdBreakResultInteractor for Toothpick without reading anything from the scope.
 */
package com.garvolor.colorbynumber.domain.interactor.ad_break

import toothpick.Factory
import toothpick.Scope

class AdBreakResultInteractor__Factory : Factory<AdBreakResultInteractor> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): AdBreakResultInteractor {
    return AdBreakResultInteractor(
    )
  }

  /**
   * No flag is set, so each createInstance call makes a separate channel; a sender and a collector
   * must share one instance for a result to reach it.
   */
  override fun hasScopeAnnotation(): Boolean {
  	return false
  }

  override fun hasSingletonAnnotation(): Boolean {
  	return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
  	return false
  }

  override fun hasReleasableAnnotation(): Boolean {
  	return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
  	return false
  }
}
