package com.garvolor.colorbynumber.domain.plugin

import app.consent2.ConsentModule.GdprManager
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import toothpick.Factory
import toothpick.Scope

/** Factory class for ClientCoreGDPRApiOutput */
class ClientCoreGDPRApiOutput__Factory : Factory<ClientCoreGDPRApiOutput> {

  /**
   * With every flag false, Toothpick creates a fresh, unscoped instance each time.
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

  /**
   * The consent manager and the activity service are read lazily from the scope. Each call returns
   * a new object.
   */
  override fun createInstance(scope: Scope): ClientCoreGDPRApiOutput {
    val targetScope = getTargetScope(scope)
    return ClientCoreGDPRApiOutput(
      targetScope.getLazy(GdprManager::class.java),
      targetScope.getLazy(IActivityLifecycleService::class.java),
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
