/*
 * Builds an AppStartupInteractor for Toothpick by pulling each of its thirty-four constructor
 * dependencies from the scope it is given and passing them by position. createInstance first fixes
 * the scope through getTargetScope, which here returns the same scope. It then resolves every
 * dependency with getInstance, in the constructor's parameter order. The five annotation flags all
 * report false, so Toothpick gets no scope, singleton or releasable hints from this factory and
 * treats the interactor as an ordinary unscoped class.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import app.startup.ScopedInitializer
import app.state.StateHost
import com.garvolor.colorbynumber.domain.interactor.billing.BillingInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsNavigationInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.plugin.IClientAppSettingsInteractor
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IStatsAnalyticsRepository
import com.garvolor.colorbynumber.domain.utils.IAsserts
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IAppStateRepository
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IMainActivityStateRepository
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import com.garvolor.push.api.PushDomainApi.IPushManager
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.android.PluginDomainApi.IPluginMigrationDataProvider
import com.garvolor.vbplugin.domain.core.ICoreApis
import toothpick.Factory
import toothpick.Scope

/**
 * The constructor call below passes its arguments by position, so it must keep the exact parameter
 * order and types of AppStartupInteractor; adding or removing a constructor parameter means
 * changing this list in the same place.
 */
public class AppStartupInteractor__Factory : Factory<AppStartupInteractor> {
  /**
   * Every dependency is fetched eagerly with getInstance, none through getLazy. All thirty-four
   * are therefore resolved, in argument order, before the constructor body runs, and a dependency
   * that cannot be resolved stops the whole creation.
   */
  public override fun createInstance(scope: Scope): AppStartupInteractor {
    // getTargetScope returns the scope that was asked for, so every dependency below is looked up
    // from that same scope.
    val targetScope = getTargetScope(scope)
    // In every argument the class passed to getInstance and the cast target are the same type, so
    // a new dependency needs one matching getInstance line at its constructor position.
    return AppStartupInteractor(targetScope.getInstance(IDispatchers::class.java) as
        IDispatchers,
        targetScope.getInstance(IImageRepository::class.java) as IImageRepository,
        targetScope.getInstance(ICategoryRepository::class.java) as ICategoryRepository,
        targetScope.getInstance(IStatsAnalyticsRepository::class.java) as
        IStatsAnalyticsRepository,
        targetScope.getInstance(INotificationsInteractor::class.java) as
        INotificationsInteractor,
        targetScope.getInstance(ICoreApis::class.java) as ICoreApis,
        targetScope.getInstance(IImageLoader::class.java) as IImageLoader,
        targetScope.getInstance(IFirstLaunchInteractor::class.java) as IFirstLaunchInteractor,
        targetScope.getInstance(IClientAppSettingsInteractor::class.java) as
        IClientAppSettingsInteractor,
        targetScope.getInstance(IPluginMigrationDataProvider::class.java) as
        IPluginMigrationDataProvider,
        targetScope.getInstance(INativeInterstitialInteractor::class.java) as
        INativeInterstitialInteractor,
        targetScope.getInstance(INativeRewardedVideoInteractor::class.java) as
        INativeRewardedVideoInteractor,
        targetScope.getInstance(IPermissionsNavigationInteractor::class.java) as
        IPermissionsNavigationInteractor,
        targetScope.getInstance(ISettingsInteractor::class.java) as ISettingsInteractor,
        targetScope.getInstance(IGalleryInteractor::class.java) as IGalleryInteractor,
        targetScope.getInstance(IAsserts::class.java) as IAsserts,
        targetScope.getInstance(IAppStateRepository::class.java) as IAppStateRepository,
        targetScope.getInstance(IMainActivityStateRepository::class.java) as
        IMainActivityStateRepository,
        targetScope.getInstance(IDataCommandInteractor::class.java) as IDataCommandInteractor,
        targetScope.getInstance(IPushManager::class.java) as IPushManager,
        targetScope.getInstance(IInventoryInteractor::class.java) as IInventoryInteractor,
        targetScope.getInstance(BillingInteractor::class.java) as BillingInteractor,
        targetScope.getInstance(ICdnInteractor::class.java) as ICdnInteractor,
        targetScope.getInstance(IGameConfigInteractor::class.java) as IGameConfigInteractor,
        targetScope.getInstance(IInfoSystemInteractor::class.java) as IInfoSystemInteractor,
        targetScope.getInstance(IUserBenefitsInteractor::class.java) as IUserBenefitsInteractor,
        targetScope.getInstance(IEmbeddedInteractor::class.java) as IEmbeddedInteractor,
        targetScope.getInstance(IStartNewDayInteractor::class.java) as IStartNewDayInteractor,
        targetScope.getInstance(IContentTypeInteractor::class.java) as IContentTypeInteractor,
        targetScope.getInstance(IAudioAdInteractor::class.java) as IAudioAdInteractor,
        targetScope.getInstance(IContentDeliveryParamsUpdateInteractor::class.java) as
        IContentDeliveryParamsUpdateInteractor,
        targetScope.getInstance(IGameStartTrackerInteractor::class.java) as
        IGameStartTrackerInteractor,
        targetScope.getInstance(ScopedInitializer::class.java) as ScopedInitializer,
        targetScope.getInstance(StateHost::class.java) as StateHost)
  }

  /**
   * All five flags are false. The interactor carries no scope annotation, so Toothpick does not
   * tie it to a named scope. It also has no singleton or releasable annotation, so injection
   * requests are not served from a cached shared instance by this factory.
   */
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Because hasScopeAnnotation is false there is no annotated scope to look up, so the incoming
   * scope is used as is.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
