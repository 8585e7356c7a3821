package com.garvolor.colorbynumber

import android.app.Application
import android.content.Context
import com.garvolor.colorbynumber.di.toothpick.module.NavigationModule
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
import com.garvolor.common.coroutines.ApplicationScope
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.scope.IApp
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.scope.ScopeManager
import com.garvolor.common.mvvm.base.scope.ScopeNode
import com.garvolor.common.time.DateTimeProvider
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.common.time.SystemClockProvider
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
import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The application (the manifest's android:name): opens the root Toothpick scope with the
 * app-wide bindings and modules, and is the first node of every activity's scope chain.
 */
class App : Application(), IApp {

    /** The root scope, open from onCreate for the life of the process. */
    lateinit var appScope: Scope
        private set

    override fun onCreate() {
        super.onCreate()
        // each application instance gets its own root scope (a process has one; tests make several)
        Toothpick.closeScope(SCOPE_NAME)
        appScope = ScopeManager.open(getNamedNodes(), ::installModules) { }
        registerActivityLifecycleCallbacks(MainActivityInjector(this))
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
        )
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
    }

    /** The application's node in the scope tree. */
    object AppNode : NodeName

    companion object {
        /** The name the root scope is opened under. */
        const val SCOPE_NAME = "com.garvolor.colorbynumber.App"
    }
}
