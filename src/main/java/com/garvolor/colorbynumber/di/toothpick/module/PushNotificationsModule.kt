/*
 * Wires notifications, push and plugin settings into the scope it is installed in. The
 * notifications library objects and the push manager are produced by provider classes from
 * NotificationApiModule and PushApiModule. The app's own notification stack of DAO, local data
 * source, repository and interactor is built through constructor injection. Every binding except
 * NotificationDao is a singleton. Toothpick creates instances only when they are requested, so the
 * order of the bind calls does not set the order in which objects are built.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import app.notification.DailyNotifier
import app.notification.Notifier
import com.garvolor.colorbynumber.data.db.room.dao.NotificationDao
import com.garvolor.colorbynumber.data.di.NotificationDaoProvider
import com.garvolor.colorbynumber.data.repository.notifications.NotificationsRepository
import com.garvolor.colorbynumber.data.repository.notifications.data_source.INotificationsLocalDataSource
import com.garvolor.colorbynumber.data.repository.notifications.data_source.NotificationsLocalDataSource
import com.garvolor.colorbynumber.di.toothpick.module.NotificationApiModule.NotificationApiINotificationsDependencyProvider
import com.garvolor.colorbynumber.di.toothpick.module.NotificationApiModule.NotificationApiProvider
import com.garvolor.colorbynumber.di.toothpick.module.NotificationApiModule.NotificationInteractorProvider
import com.garvolor.colorbynumber.di.toothpick.module.NotificationApiModule.NotificationManagerProvider
import com.garvolor.colorbynumber.di.toothpick.module.NotificationApiModule.NotificationsLocalizationDependency
import com.garvolor.colorbynumber.di.toothpick.module.PushApiModule.PushApiProvider
import com.garvolor.colorbynumber.domain.interactor.INotificationsInteractor
import com.garvolor.colorbynumber.domain.interactor.INotificationsLocalizationDependency
import com.garvolor.colorbynumber.domain.interactor.NotificationsInteractor
import com.garvolor.colorbynumber.domain.interactor.plugin_migration.PluginMigrationDataProvider
import com.garvolor.colorbynumber.domain.plugin.ClientAppSettingsInteractor
import com.garvolor.colorbynumber.domain.plugin.IClientAppSettingsInteractor
import com.garvolor.colorbynumber.domain.repository.INotificationsRepository
import com.garvolor.notifications.api.INotificationsDependency
import com.garvolor.notifications.api.INotificationsInteractorFactory
import com.garvolor.notifications.api.INotificationsManager
import com.garvolor.notifications.api.NotificationsApi
import com.garvolor.push.api.PushDomainApi.IPushManager
import com.garvolor.push.data.PushRepository
import push.PushSource
import com.garvolor.vbplugin.domain.android.PluginDomainApi.IPluginMigrationDataProvider
import toothpick.config.Module

/**
 * Notifications and push, app-wide, with the plugin's client settings and migration data.
 * The notifications library and push API come through NotificationApiModule's and PushApiModule's
 * providers, with the same lifetimes those modules give them.
 */
class PushNotificationsModule : Module() {
    init {
        // With .providesSingleton(), Toothpick reuses the first object this provider returns. The
        // .singleton() on the provider bindings below scopes the provider instance, and whether
        // those providers' results are reused depends on the provider classes.
        bind(INotificationsDependency::class.java)
            .toProvider(NotificationApiINotificationsDependencyProvider::class.java)
            .providesSingleton()
        bind(INotificationsLocalizationDependency::class.java).to(NotificationsLocalizationDependency::class.java).singleton()
        bind(NotificationsApi::class.java).toProvider(NotificationApiProvider::class.java).singleton()
        bind(INotificationsManager::class.java).toProvider(NotificationManagerProvider::class.java).singleton()
        bind(INotificationsInteractorFactory::class.java).toProvider(NotificationInteractorProvider::class.java).singleton()
        // This is the only binding in this module with no scoping; NotificationDaoProvider
        // supplies the Room DAO.
        bind(NotificationDao::class.java).toProvider(NotificationDaoProvider::class.java)
        bind(INotificationsLocalDataSource::class.java).to(NotificationsLocalDataSource::class.java).singleton()
        bind(INotificationsRepository::class.java).to(NotificationsRepository::class.java).singleton()
        bind(INotificationsInteractor::class.java).to(NotificationsInteractor::class.java).singleton()
        // the older daily series (WorkManager), read by ShowDailyNotificationTask from the App scope
        bind(Notifier::class.java).to(DailyNotifier::class.java).singleton()

        // The push manager comes from PushApiModule's provider, and PushSource is bound to
        // PushRepository in this same scope.
        bind(IPushManager::class.java).toProvider(PushApiProvider::class.java).singleton()
        // the FCM service's tokens and messages, which the push manager takes from the start
        bind(PushSource::class.java).to(PushRepository::class.java).singleton()

        // The client settings interactor and IPluginMigrationDataProvider, the interface without a
        // version suffix, are singletons here. IPluginMigrationDataProvider_6_0_0 is bound
        // separately in PluginMigrationModule.
        bind(IClientAppSettingsInteractor::class.java).to(ClientAppSettingsInteractor::class.java).singleton()
        bind(IPluginMigrationDataProvider::class.java).to(PluginMigrationDataProvider::class.java).singleton()
    }
}
