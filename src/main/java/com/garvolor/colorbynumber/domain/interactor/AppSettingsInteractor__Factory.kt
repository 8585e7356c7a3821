package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.ICoroutineScope
import interactors.ISettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

/**
 * Each call builds a new AppSettingsInteractor. All annotation flags are false, so the scope keeps
 * no singleton instance of it.
 */
class AppSettingsInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.AppSettingsInteractor> {

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.AppSettingsInteractor {
    val targetScope = getTargetScope(scope)
    // Lookups mirror the constructor's parameter order. Adding or reordering a constructor
    // parameter needs the same change here and in the call below.
    val coroutineScope = targetScope.getInstance(ICoroutineScope::class.java)
    val remoteConfigRepository = targetScope.getInstance(IRemoteConfigRepository::class.java)
    val appSettingsRepository = targetScope.getInstance(IAppSettingsRepository::class.java)
    val transactionExecutor = targetScope.getInstance(ITransactionExecutor::class.java)
    val settingsAnalyticsInteractor = targetScope.getInstance(ISettingsAnalyticsInteractor::class.java)
    val contentTypeRepository = targetScope.getInstance(IContentTypeRepository::class.java)
    return AppSettingsInteractor(coroutineScope, remoteConfigRepository, appSettingsRepository, transactionExecutor, settingsAnalyticsInteractor, contentTypeRepository)
  }

  /**
   * Dependencies resolve from the scope that asked for the interactor, not from a fixed parent.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
