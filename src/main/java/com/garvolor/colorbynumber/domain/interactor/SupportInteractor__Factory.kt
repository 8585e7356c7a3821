/*
 * Builds a SupportInteractor for the Toothpick injector from a provider of the core support API,
 * with all annotation flags reported as false.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi
import toothpick.Factory
import toothpick.Scope

class SupportInteractor__Factory : Factory<SupportInteractor> {
  override fun createInstance(scope: Scope): SupportInteractor {
    // A Provider is passed instead of an instance, so the core support API is resolved only when
    // the interactor first asks for it.
    val coreSupportApiProvider = getTargetScope(scope).getProvider(ICoreSupportApi::class.java)
    return SupportInteractor(coreSupportApiProvider)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
