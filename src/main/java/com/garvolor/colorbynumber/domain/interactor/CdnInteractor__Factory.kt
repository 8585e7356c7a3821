/*
 * Toothpick factory that builds CdnInteractor from five dependencies taken from the scope: the
 * coroutine scope, the dispatchers, the CDN balancer repository, the app settings repository and
 * the meta repository.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.cdn.api.CdnBalancerRepository
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IMetaRepository
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class CdnInteractor__Factory : Factory<CdnInteractor> {
  override fun createInstance(scope: Scope): CdnInteractor {
    // getTargetScope hands back the scope passed in, so every lookup below runs against the
    // caller's scope.
    val targetScope = getTargetScope(scope)
    // CdnBalancerRepository is requested by its own class rather than by an interface, so the
    // scope must be able to supply that exact type.
    return CdnInteractor(
    targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope,
    targetScope.getInstance(IDispatchers::class.java) as IDispatchers,
    targetScope.getInstance(CdnBalancerRepository::class.java) as CdnBalancerRepository,
    targetScope.getInstance(IAppSettingsRepository::class.java) as IAppSettingsRepository,
    targetScope.getInstance(IMetaRepository::class.java) as IMetaRepository
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
