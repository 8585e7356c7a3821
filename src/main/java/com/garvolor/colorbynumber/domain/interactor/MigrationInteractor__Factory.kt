/*
 * Builds a MigrationInteractor for the Toothpick injector by fetching its thirteen dependencies
 * from the given scope and passing them to the constructor. All five annotation flags report
 * false, so the injector neither caches the result as a singleton nor ties it to a particular
 * scope.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.colorbynumber.domain.repository.IAppSessionRepository
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IDefaultValuesRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IInventoryRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import toothpick.Factory
import toothpick.Scope

public class MigrationInteractor__Factory : Factory<MigrationInteractor> {
  /**
   * Each getInstance call resolves one interface from the scope returned by getTargetScope. If the
   * scope cannot supply a dependency, creation fails before the constructor is reached.
   */
  override public fun createInstance(scope: Scope): MigrationInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IAppSettingsRepository::class.java)
    val param2 = targetScope.getInstance(IStatisticsRepository::class.java)
    val param3 = targetScope.getInstance(ISettingsRepository::class.java)
    val param4 = targetScope.getInstance(IImageRepository::class.java)
    val param5 = targetScope.getInstance(IAppSessionRepository::class.java)
    val param6 = targetScope.getInstance(IRemoteConfigRepository::class.java)
    val param7 = targetScope.getInstance(ICoreAnalyticsApi::class.java)
    val param8 = targetScope.getInstance(IDefaultValuesRepository::class.java)
    val param9 = targetScope.getInstance(IInventoryRepository::class.java)
    val param10 = targetScope.getInstance(ISharedPrefsAppService::class.java)
    val param11 = targetScope.getInstance(IGalleryRepository::class.java)
    val param12 = targetScope.getInstance(IContentTypeRepository::class.java)
    val param13 = targetScope.getInstance(ITransactionExecutor::class.java)
    // The arguments are positional, so param1 to param13 must stay in the same order as
    // MigrationInteractor's constructor parameters.
    return MigrationInteractor(param1, param2, param3, param4, param5, param6, param7, param8,
        param9, param10, param11, param12, param13)
  }

  /**
   * The scope passed in is used as it is, with no search for an enclosing annotated scope, which
   * matches hasScopeAnnotation returning false.
   */
  override public fun getTargetScope(scope: Scope): Scope = scope

  override public fun hasProvidesReleasableAnnotation(): Boolean = false

  override public fun hasProvidesSingletonAnnotation(): Boolean = false

  override public fun hasReleasableAnnotation(): Boolean = false

  override public fun hasScopeAnnotation(): Boolean = false

  override public fun hasSingletonAnnotation(): Boolean = false
}
