/*
 * Builds EmbeddedInteractor for the Toothpick dependency injection library by resolving twelve
 * dependencies from the given scope and passing them, in the constructor's order, to the
 * interactor. They cover two coroutine scopes, the main activity state service, dispatchers,
 * remote config, app settings, a date-time provider, a transaction executor, content order, core
 * app state and network APIs, and the embedded repository.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IContentOrderRepository
import com.garvolor.colorbynumber.domain.repository.IEmbeddedRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.common.mvvm.state.IMainActivityStateService
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

class EmbeddedInteractor__Factory : Factory<EmbeddedInteractor> {
  /**
   * With all five flags false, the factory requests no scoping or singleton caching, so each
   * resolution builds a new interactor.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): EmbeddedInteractor {
    val targetScope = getTargetScope(scope)
    // Arguments are positional; adding, removing or reordering a constructor parameter needs the
    // same change here.
    return EmbeddedInteractor(targetScope.getInstance(IApplicationScope::class.java), targetScope.getInstance(ICoroutineScope::class.java), targetScope.getInstance(IMainActivityStateService::class.java), targetScope.getInstance(IDispatchers::class.java), targetScope.getInstance(IRemoteConfigRepository::class.java), targetScope.getInstance(IAppSettingsRepository::class.java), targetScope.getInstance(IDateTimeProvider::class.java), targetScope.getInstance(ITransactionExecutor::class.java), targetScope.getInstance(IContentOrderRepository::class.java), targetScope.getInstance(ICoreAppStateApi::class.java), targetScope.getInstance(IEmbeddedRepository::class.java), targetScope.getInstance(ICoreNetworkApi::class.java)
        )
  }

  override fun getTargetScope(scope: Scope): Scope = scope
}
