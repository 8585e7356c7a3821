/*
 * Toothpick factory that builds ContentDeliveryParamsUpdateInteractor from the remote config
 * repository and the embedded interactor, both fetched by interface from the given scope.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import toothpick.Factory
import toothpick.Scope

class ContentDeliveryParamsUpdateInteractor__Factory : Factory<ContentDeliveryParamsUpdateInteractor> {
  override fun createInstance(scope: Scope): ContentDeliveryParamsUpdateInteractor {
    val targetScope = getTargetScope(scope)
    // The arguments follow the constructor's order, and each getInstance result is cast to the
    // interface type requested.
    return ContentDeliveryParamsUpdateInteractor(
    targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository,
    targetScope.getInstance(IEmbeddedInteractor::class.java) as IEmbeddedInteractor
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag is false, so nothing here asks Toothpick to scope or cache the instance.
   */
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
