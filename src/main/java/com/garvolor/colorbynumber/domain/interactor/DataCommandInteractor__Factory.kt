/*
 * Builds DataCommandInteractor for the Toothpick dependency injection library. createInstance
 * resolves the coroutine scope, dispatchers, localization repository, start-new-day interactor and
 * command executor from the given scope as ready instances. It resolves the seven commands as
 * Providers, then passes all twelve values to the constructor.
 */
package com.garvolor.colorbynumber.domain.interactor

import app.command.AdConfigDataRetrievalCommand
import app.command.AnalyticsConfigDataRetrievalCommand
import com.garvolor.colorbynumber.domain.command.GalleryReloadDataCommand
import com.garvolor.colorbynumber.domain.command.GameConfigReloadCommand
import com.garvolor.colorbynumber.domain.command.InfoSystemReloadDataCommand
import com.garvolor.colorbynumber.domain.command.SubscriptionValidationCommand
import com.garvolor.colorbynumber.domain.command.UserInfoDataCommand
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IStartNewDayInteractor
import javax.inject.Provider
import com.garvolor.common.command.IDataCommandExecutor
import com.garvolor.colorbynumber.domain.repository.ILocalizationRepository
import toothpick.Factory
import toothpick.Scope

class DataCommandInteractor__Factory : Factory<DataCommandInteractor> {
  /**
   * These five flags all return false, so the factory asks Toothpick for no scope binding,
   * singleton caching or releasable handling; every lookup that reaches createInstance yields a
   * fresh interactor.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): DataCommandInteractor {
    // getTargetScope returns its argument unchanged, so every dependency is looked up in the scope
    // the caller passed, together with whatever that scope inherits from its parents.
    val targetScope = getTargetScope(scope)
    // The seven commands are requested through getProvider, not getInstance, so building the
    // interactor creates no command. Creation waits until a Provider is asked for one. Arguments
    // are positional, so adding or reordering constructor parameters requires the same change
    // here.
    return DataCommandInteractor(targetScope.getInstance(ICoroutineScope::class.java), targetScope.getInstance(IDispatchers::class.java), targetScope.getInstance(ILocalizationRepository::class.java), targetScope.getInstance(IStartNewDayInteractor::class.java), targetScope.getInstance(IDataCommandExecutor::class.java), targetScope.getProvider(UserInfoDataCommand::class.java) as Provider<UserInfoDataCommand>,
          targetScope.getProvider(SubscriptionValidationCommand::class.java) as Provider<SubscriptionValidationCommand>,
          targetScope.getProvider(GalleryReloadDataCommand::class.java) as Provider<GalleryReloadDataCommand>,
          targetScope.getProvider(InfoSystemReloadDataCommand::class.java) as Provider<InfoSystemReloadDataCommand>,
          targetScope.getProvider(GameConfigReloadCommand::class.java) as Provider<GameConfigReloadCommand>,
          targetScope.getProvider(AdConfigDataRetrievalCommand::class.java) as Provider<AdConfigDataRetrievalCommand>,
          targetScope.getProvider(AnalyticsConfigDataRetrievalCommand::class.java) as Provider<AnalyticsConfigDataRetrievalCommand>)
  }

  /**
   * Returning the same scope means the interactor is built in the scope where it was requested,
   * not in a parent or a dedicated scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
}
