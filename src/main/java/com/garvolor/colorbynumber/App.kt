package com.garvolor.colorbynumber

import com.garvolor.colorbynumber.data.db.room.dao.ColoringStepDao
import com.garvolor.colorbynumber.data.db.room.dao.ImageProgressDao
import com.garvolor.colorbynumber.data.db.room.dao.ParsedImageDao
import com.garvolor.colorbynumber.data.db.room.dao.ParsedShapeDao
import com.garvolor.colorbynumber.data.db.room.dao.ShapeProcessingResultDao
import com.garvolor.colorbynumber.data.di.ColoringStepsDaoProvider
import com.garvolor.colorbynumber.data.di.ImageProgressDaoProvider
import com.garvolor.colorbynumber.data.di.ParsedImageDaoProvider
import com.garvolor.colorbynumber.data.di.ParsedShapeDaoProvider
import com.garvolor.colorbynumber.data.di.ShapeProcessingResultDaoProvider
import com.garvolor.colorbynumber.data.repository.image.ImageRepository
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.ImageDbDataSource
import com.garvolor.colorbynumber.data.repository.settings.AppSettingsRepository
import com.garvolor.colorbynumber.domain.interactor.FirstLaunchInteractor
import com.garvolor.colorbynumber.domain.interactor.FirstLaunchDependencyInteractor
import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchDependencyInteractor
import com.garvolor.colorbynumber.domain.interactor.IMigrationInteractor
import com.garvolor.colorbynumber.domain.interactor.MigrationInteractor
import com.garvolor.colorbynumber.domain.repository.IDefaultValuesRepository
import com.garvolor.colorbynumber.domain.repository.IAppSessionRepository
import com.garvolor.colorbynumber.data.repository.default_values.DefaultValuesRepository
import com.garvolor.colorbynumber.data.repository.app_session.AppSessionRepository
import com.garvolor.colorbynumber.data.repository.app_session.data_source.AppSessionLocalDataSource
import com.garvolor.colorbynumber.data.repository.app_session.data_source.IAppSessionLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor
import com.garvolor.colorbynumber.domain.interactor.SupportInteractor
import com.garvolor.colorbynumber.domain.plugin.ClientCoreSupportApiOutput
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.first_launch.api.FirstLaunchDomainApi
import com.garvolor.first_launch.api.LocalFirstLaunchManager
import com.garvolor.vbplugin.domain.core.apis.CoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApiOutput
import android.app.Application
import android.content.Context
import com.garvolor.colorbynumber.data.db.prefs.SharedPrefsAppService
import com.garvolor.colorbynumber.data.di.provider.MoshiProvider
import com.garvolor.colorbynumber.data.repository.billing.BillingRepository
import com.garvolor.colorbynumber.data.repository.billing.data_source.ActiveSubscriptionLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IActiveSubscriptionLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IUnverifiedPurchaseLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IVerifyPurchaseRemoteDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.UnverifiedPurchaseLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.VerifyPurchaseRemoteDataSource
import com.garvolor.colorbynumber.data.repository.game_config.GameConfigRepository
import com.garvolor.colorbynumber.data.repository.game_config.data_source.GameConfigLocalDataSource
import com.garvolor.colorbynumber.data.repository.game_config.data_source.GameConfigRemoteDataSource
import com.garvolor.colorbynumber.data.repository.game_config.data_source.IGameConfigLocalDataSource
import com.garvolor.colorbynumber.data.repository.game_config.data_source.IGameConfigRemoteDataSource
import com.garvolor.colorbynumber.data.repository.subscription.SubscriptionRepository
import com.garvolor.colorbynumber.data.repository.user_info.UserInfoRepository
import com.garvolor.colorbynumber.data.repository.user_info.data_source.IUserInfoLocalDataSource
import com.garvolor.colorbynumber.data.repository.user_info.data_source.IUserInfoRemoteDataSource
import com.garvolor.colorbynumber.data.repository.user_info.data_source.UserInfoLocalDataSource
import com.garvolor.colorbynumber.data.repository.user_info.data_source.UserInfoRemoteDataSource
import com.garvolor.colorbynumber.di.toothpick.module.BillingApiModule
import com.garvolor.colorbynumber.di.toothpick.module.NavigationModule
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.colorbynumber.domain.interactor.AppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.DataCommandInteractor
import com.garvolor.colorbynumber.domain.interactor.GameConfigInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IDataCommandInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameConfigInteractor
import com.garvolor.colorbynumber.domain.interactor.IStartNewDayInteractor
import com.garvolor.colorbynumber.domain.interactor.StartNewDayInteractor
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.interactor.subscription.SubscriptionInteractor
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.IGameConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.domain.repository.IUserInfoRepository
import com.garvolor.colorbynumber.di.toothpick.module.PluginApiModule
import com.garvolor.colorbynumber.domain.plugin.ClientCoreAdsApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreAnalyticsApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreAppApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreAppStateApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreContentApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreExternalApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreGDPRApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreGameApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreNavigationApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreNetworkApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreNotificationApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCorePurchaseApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreRateUsApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreSettingsApiOutput
import com.garvolor.colorbynumber.domain.plugin.ClientCoreTutorialApiOutput
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.di.toothpick.module.MainActivityPartsModule
import com.garvolor.colorbynumber.di.toothpick.module.MainViewModelPartsModule
import com.garvolor.common.coroutines.ApplicationScope
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.command.DataCommandExecutor
import com.garvolor.common.command.IDataCommandExecutor
import com.garvolor.common.mvvm.base.scope.IApp
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.scope.ScopeManager
import com.garvolor.common.mvvm.base.scope.ScopeNode
import com.garvolor.common.time.DateTimeProvider
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.common.time.SystemClockProvider
import com.squareup.moshi.Moshi
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreAppApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreContentApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreGDPRApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreNotificationApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICorePurchaseApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApiOutput
import permission.ActivityPermissionRequester
import permission.PermissionManager
import com.garvolor.colorbynumber.data.device.DeviceService
import com.garvolor.colorbynumber.data.repository.localization.LocalizationRepository
import com.garvolor.colorbynumber.domain.repository.ILocalizationRepository
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.platform.AppInfoTracker
import com.garvolor.common.platform.DeviceInfoTracker
import com.garvolor.common.platform.IAppInfoTracker
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.data.DatabaseTransaction
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.dao.AppSettingsDao
import com.garvolor.colorbynumber.data.di.AppSettingsDaoProvider
import com.garvolor.colorbynumber.data.di.ColorApiProvider
import com.garvolor.colorbynumber.data.di.DatabaseProvider
import com.garvolor.colorbynumber.data.di.MoshiConverterFactoryProvider
import com.garvolor.colorbynumber.data.network.ColorApi
import com.garvolor.colorbynumber.data.repository.constants.AppConstants
import com.garvolor.colorbynumber.data.repository.constants.AppConstantsDataSource
import com.garvolor.colorbynumber.data.repository.constants.ConstantsRepository
import com.garvolor.colorbynumber.data.repository.content_type.ContentTypeRepository
import com.garvolor.colorbynumber.data.repository.fs.data_source.FsDataSource
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.AppSettingsLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.IAppSettingsLocalDataSource
import com.garvolor.colorbynumber.data.utils.TmLogger
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.utils.ITmLogger
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.colorbynumber.domain.utils.TransactionExecutor
import com.garvolor.common.db.IDatabaseTransaction
import com.garvolor.common.db.ISafeDbCall
import com.garvolor.common.db.SafeDbCall
import kotlinx.serialization.json.Json
import retrofit2.converter.moshi.MoshiConverterFactory
import com.garvolor.colorbynumber.data.repository.gallery.GalleryRepository
import com.garvolor.colorbynumber.data.repository.gallery.data_source.GalleryLocalDataSource
import com.garvolor.colorbynumber.data.repository.gallery.data_source.IGalleryLocalDataSource
import com.garvolor.colorbynumber.data.repository.gallery.data_source.IImageStoreRemoteDataSource
import com.garvolor.colorbynumber.data.repository.gallery.data_source.ImageStoreRemoteDataSource
import com.garvolor.colorbynumber.domain.interactor.store.GalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The application (the manifest's android:name): opens the root Toothpick scope with the
 * app-wide bindings and modules, and is the first node of every activity's scope chain.
 */
open class App : Application(), IApp {

    /** The root scope, open from onCreate for the life of the process. */
    lateinit var appScope: Scope
        private set

    override fun onCreate() {
        super.onCreate()
        // each application instance gets its own root scope (a process has one; tests make several)
        Toothpick.closeScope(SCOPE_NAME)
        appScope = ScopeManager.open(getNamedNodes(), ::installModules) { }
        registerActivityLifecycleCallbacks(MainActivityInjector(this))
        MainViewModelPartsModule.start(appScope)
        // the app's start work: content, CDN hosts, notifications, then the data refresh once the plugin is ready
        appScope.getInstance(IAppStartupInteractor::class.java).init(appScope.getInstance(IApplicationScope::class.java))
    }

    override fun getNamedNodes(): List<ScopeNode> = listOf(ScopeNode(AppNode, SCOPE_NAME))

    private fun installModules(scope: Scope) {
        scope.installModules(
            module {
                bind<Application>().toInstance(this@App)
                bind<Context>().toInstance(this@App)
                bind<IDispatchers>().toInstance(CommonDispatchers())
                bind<IApplicationScope>().toInstance(ApplicationScope())
                bind<IDateTimeProvider>().toInstance(DateTimeProvider())
                bind<ISystemClockProvider>().toClass<SystemClockProvider>().singleton()
                // one requester for the app; PermissionActivity points it at the activity in front
                bind<PermissionManager>().toInstance(ActivityPermissionRequester())
            },
            pluginOutputsModule(),
            PluginApiModule(),
            NavigationModule(),
            BillingApiModule(),
            com.garvolor.colorbynumber.di.toothpick.module.MigrationApiModule(),
            com.garvolor.colorbynumber.di.toothpick.module.VibrationApiModule(),
            dataRefreshModule(),
        )
        scope.installModules(installCommonCoroutinesDependencies(SCOPE_NAME, scope))
        scope.installModules(MainActivityPartsModule(scope))
        scope.installModules(MainViewModelPartsModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.MainActivityStartModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.PopupManagersModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.SplashJobsModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.InfoSystemModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.TabsScreenPartsModule(scope))
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.ShopModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.ActivityStartupModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.AppStartupModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.UserDataModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.ImageDataModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.EmbeddedModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.BannerModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.PermissionsModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.AnalyticsModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.PushNotificationsModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.ContentDeliveryModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.AdsModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.AudioAdModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.GameModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.PluginMigrationModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.GalleryModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.GalleryScreenModule())
        scope.installModules(com.garvolor.colorbynumber.di.toothpick.module.SettingsScreenModule())
    }

    /**
     * The data-refresh interactor, its executor and the pieces of its commands whose classes are
     * in the build.
     */
    private fun dataRefreshModule() = object : Module() {
        init {
            bind(IDataCommandInteractor::class.java).to(DataCommandInteractor::class.java).singleton()
            bind(IDataCommandExecutor::class.java).to(DataCommandExecutor::class.java).singleton()
            bind(IStartNewDayInteractor::class.java).to(StartNewDayInteractor::class.java).singleton()
            // One app-state interactor: the main activity's view model feeds it (by its class) and
            // its readers take it by its interface.
            bind(AppStateInteractor::class.java).singleton()
            bind(IAppStateInteractor::class.java).toProviderInstance(javax.inject.Provider<IAppStateInteractor> {
                Toothpick.openScope(SCOPE_NAME).getInstance(AppStateInteractor::class.java)
            })
            bind(Moshi::class.java).toProvider(MoshiProvider::class.java).providesSingleton()
            bind(ISharedPrefsAppService::class.java).to(SharedPrefsAppService::class.java).singleton()
            bind(IUserInfoRepository::class.java).to(UserInfoRepository::class.java).singleton()
            bind(IUserInfoRemoteDataSource::class.java).to(UserInfoRemoteDataSource::class.java)
            bind(IUserInfoLocalDataSource::class.java).to(UserInfoLocalDataSource::class.java)
            bind(IGameConfigInteractor::class.java).to(GameConfigInteractor::class.java).singleton()
            bind(IGameConfigRepository::class.java).to(GameConfigRepository::class.java).singleton()
            bind(IGameConfigRemoteDataSource::class.java).to(GameConfigRemoteDataSource::class.java)
            bind(IGameConfigLocalDataSource::class.java).to(GameConfigLocalDataSource::class.java)
            bind(ISubscriptionInteractor::class.java).to(SubscriptionInteractor::class.java).singleton()
            bind(IBillingRepository::class.java).to(BillingRepository::class.java).singleton()
            bind(ISubscriptionRepository::class.java).to(SubscriptionRepository::class.java)
            bind(IVerifyPurchaseRemoteDataSource::class.java).to(VerifyPurchaseRemoteDataSource::class.java)
            // one stored subscription whose saves reach every watcher (the premium watcher, SubscriptionInteractor)
            bind(IActiveSubscriptionLocalDataSource::class.java).to(ActiveSubscriptionLocalDataSource::class.java).singleton()
            bind(IUnverifiedPurchaseLocalDataSource::class.java).to(UnverifiedPurchaseLocalDataSource::class.java)
            bind(ILocalizationRepository::class.java).to(LocalizationRepository::class.java).singleton()
            bind(IDeviceService::class.java).to(DeviceService::class.java).singleton()
            bind(IDeviceInfoTracker::class.java).to(DeviceInfoTracker::class.java).singleton()
            bind(IAppInfoTracker::class.java).to(AppInfoTracker::class.java).singleton()
            // the content server api and the files and settings the data commands keep
            bind(AppConstants::class.java).to(AppConstantsDataSource::class.java).singleton()
            bind(IConstantsRepository::class.java).to(ConstantsRepository::class.java).singleton()
            bind(ColorApi::class.java).toProvider(ColorApiProvider::class.java).providesSingleton()
            bind(MoshiConverterFactory::class.java).toProvider(MoshiConverterFactoryProvider::class.java).providesSingleton()
            // the app's own content API (user info, configs, store, purchase validation) on the same host
            bind(app.di.image.AppApi::class.java).toProviderInstance(javax.inject.Provider<app.di.image.AppApi> {
                val scope = Toothpick.openScope(SCOPE_NAME)
                scope.getInstance(com.garvolor.network.INativeNetworkApi::class.java).buildNetworkApi(
                    clientConfigurator = {},
                    apiClass = app.di.image.AppApi::class.java,
                    converterFactory = scope.getInstance(MoshiConverterFactory::class.java),
                    urlProvider = { System.getProperty(com.garvolor.vbplugin.PluginApi.HOST_PROPERTY, com.garvolor.vbplugin.PluginApi.DEFAULT_HOST) },
                )
            }).providesSingleton()
            // the stats posts of the consent notice, on the same host
            bind(app.di.image.StatsApi::class.java).toProviderInstance(javax.inject.Provider<app.di.image.StatsApi> {
                val scope = Toothpick.openScope(SCOPE_NAME)
                scope.getInstance(com.garvolor.network.INativeNetworkApi::class.java).buildNetworkApi(
                    clientConfigurator = {},
                    apiClass = app.di.image.StatsApi::class.java,
                    converterFactory = scope.getInstance(MoshiConverterFactory::class.java),
                    urlProvider = { System.getProperty(com.garvolor.vbplugin.PluginApi.HOST_PROPERTY, com.garvolor.vbplugin.PluginApi.DEFAULT_HOST) },
                )
            }).providesSingleton()
            bind(IFsDataSource::class.java).to(FsDataSource::class.java).singleton()
            bind(ITmLogger::class.java).to(TmLogger::class.java)
            // as AppModule binds it (out of the build): the numbers' positions processor takes it
            bind(com.garvolor.colorbynumber.domain.utils.IShapeBitmapDrawer::class.java).to(com.garvolor.colorbynumber.utils.ShapeBitmapDrawerDebug::class.java).singleton()
            bind(IContentTypeRepository::class.java).to(ContentTypeRepository::class.java).singleton()
            bind(IAppSettingsLocalDataSource::class.java).to(AppSettingsLocalDataSource::class.java)
            // built as AppModule.JsonProvider builds it (AppModule is out of the build)
            bind(Json::class.java).toInstance(Json { ignoreUnknownKeys = true; encodeDefaults = false })
            bind(AppDatabase::class.java).toProvider(DatabaseProvider::class.java).providesSingleton()
            bind(AppSettingsDao::class.java).toProvider(AppSettingsDaoProvider::class.java)
            bind(ISafeDbCall::class.java).to(SafeDbCall::class.java).singleton()
            bind(IDatabaseTransaction::class.java).to(DatabaseTransaction::class.java)
            bind(ITransactionExecutor::class.java).to(TransactionExecutor::class.java).singleton()
            // pictures for the screens and list cells (the image-loader module is out of the build), CDN paths through the CDN client
            bind(com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader::class.java).toInstance(com.garvolor.image_loader.impl.BitmapImageLoader(
                cdnClient = javax.inject.Provider { Toothpick.openScope(SCOPE_NAME).getInstance(com.garvolor.cdn.api.CdnClient::class.java) }))
            // the gallery: its store from the content server, kept in a file
            bind(IGalleryInteractor::class.java).to(GalleryInteractor::class.java).singleton()
            bind(com.garvolor.colorbynumber.domain.interactor.IRecommendationsInteractor::class.java).to(com.garvolor.colorbynumber.domain.interactor.RecommendationsInteractor::class.java)
            bind(IGalleryRepository::class.java).to(GalleryRepository::class.java).singleton()
            bind(IImageStoreRemoteDataSource::class.java).to(ImageStoreRemoteDataSource::class.java)
            bind(IGalleryLocalDataSource::class.java).to(GalleryLocalDataSource::class.java)
            // the gallery interactor's collaborators that are in the build
            bind(ICoreAppStateApi::class.java).to(CoreAppStateApi::class.java)
            bind(IAppSettingsRepository::class.java).to(AppSettingsRepository::class.java).singleton()
            bind(IFirstLaunchInteractor::class.java).to(FirstLaunchInteractor::class.java).singleton()
            // the first-launch library runs the app's first-launch job (default rows, then the migration to app version 15),
            // then the migration library's steps up to the app's migration version (MigrationApiModule)
            bind(FirstLaunchDomainApi.IFirstLaunchManager::class.java).toProviderInstance(javax.inject.Provider<FirstLaunchDomainApi.IFirstLaunchManager> {
                val scope = Toothpick.openScope(SCOPE_NAME)
                LocalFirstLaunchManager(scope.getInstance(IFirstLaunchDependencyInteractor::class.java), scope.getInstance(migration.IMigrationManager::class.java))
            }).providesSingleton()
            bind(IFirstLaunchDependencyInteractor::class.java).to(FirstLaunchDependencyInteractor::class.java)
            bind(IDefaultValuesRepository::class.java).to(DefaultValuesRepository::class.java)
            bind(IMigrationInteractor::class.java).to(MigrationInteractor::class.java)
            bind(IAppSessionRepository::class.java).to(AppSessionRepository::class.java)
            bind(IAppSessionLocalDataSource::class.java).to(AppSessionLocalDataSource::class.java)
            bind(IImageRepository::class.java).to(ImageRepository::class.java).singleton()
            bind(IImageDbDataSource::class.java).to(ImageDbDataSource::class.java)
            bind(ParsedImageDao::class.java).toProvider(ParsedImageDaoProvider::class.java)
            bind(ImageProgressDao::class.java).toProvider(ImageProgressDaoProvider::class.java)
            bind(ParsedShapeDao::class.java).toProvider(ParsedShapeDaoProvider::class.java)
            bind(ColoringStepDao::class.java).toProvider(ColoringStepsDaoProvider::class.java)
            bind(ShapeProcessingResultDao::class.java).toProvider(ShapeProcessingResultDaoProvider::class.java)
            bind(ISupportInteractor::class.java).to(SupportInteractor::class.java).singleton()
        }
    }

    /** What the app hands the plugin SDK: one implementation per output. */
    private fun pluginOutputsModule() = module {
        bind<ICoreAdsApiOutput>().toClass<ClientCoreAdsApiOutput>().singleton()
        bind<ICoreAnalyticsApiOutput>().toClass<ClientCoreAnalyticsApiOutput>().singleton()
        bind<ICoreAppApiOutput>().toClass<ClientCoreAppApiOutput>().singleton()
        bind<ICoreAppStateApiOutput>().toClass<ClientCoreAppStateApiOutput>().singleton()
        bind<ICoreContentApiOutput>().toClass<ClientCoreContentApiOutput>().singleton()
        bind<ICoreExternalApiOutput>().toClass<ClientCoreExternalApiOutput>().singleton()
        bind<ICoreGDPRApiOutput>().toClass<ClientCoreGDPRApiOutput>().singleton()
        bind<ICoreGameApiOutput>().toClass<ClientCoreGameApiOutput>().singleton()
        bind<ICoreNavigationApiOutput>().toClass<ClientCoreNavigationApiOutput>().singleton()
        bind<ICoreNetworkApiOutput>().toClass<ClientCoreNetworkApiOutput>().singleton()
        bind<ICoreNotificationApiOutput>().toClass<ClientCoreNotificationApiOutput>().singleton()
        bind<ICorePurchaseApiOutput>().toClass<ClientCorePurchaseApiOutput>().singleton()
        bind<ICoreRateUsApiOutput>().toClass<ClientCoreRateUsApiOutput>().singleton()
        bind<ICoreSettingsApiOutput>().toClass<ClientCoreSettingsApiOutput>().singleton()
        bind<ICoreTutorialApiOutput>().toClass<ClientCoreTutorialApiOutput>().singleton()
        bind<ICoreSupportApiOutput>().toClass<ClientCoreSupportApiOutput>().singleton()
        bind<com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApiOutput>().toClass<com.garvolor.colorbynumber.domain.plugin.ClientCoreRemoteConfigApiOutput>().singleton()
    }

    /** The application's node in the scope tree. */
    object AppNode : NodeName

    companion object {
        /** The name the root scope is opened under. */
        const val SCOPE_NAME = "com.garvolor.colorbynumber.App"
    }
}
