/*
 * Connects the notifications library to the app through Toothpick. A Context-backed provider
 * supplies INotificationsDependency, and NotificationApiProvider passes it once to
 * createNotificationsApi. The manager provider and the interactor-factory provider then read their
 * objects off that single NotificationsApi, so all three share one API instance. Localized
 * notification text comes from NotificationsLocalizationDependency. It turns a message id from 1
 * to 10 into a title resource and a text resource, passed to TextJoiner with a newline between
 * them.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import android.content.Context
import com.garvolor.colorbynumber.domain.interactor.INotificationsLocalizationDependency
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.notifications.api.INotificationsDependency
import com.garvolor.notifications.api.NotificationsApi
import com.garvolor.notifications.api.createNotificationsApi
import com.garvolor.notifications.api.INotificationsInteractorFactory
import com.garvolor.notifications.api.NotificationsManager
import com.garvolor.common.utils.TextJoiner
import toothpick.config.Module

///////////////////////////////////////////
//    notificationsdomain   Notifications //
/////////////////////////////////////////
class NotificationApiModule : Module() {
    init {
        // providesSingleton() caches the object that get() returns, so NotificationsDependencyImpl
        // is created once per scope rather than on each injection.
        bind(INotificationsDependency::class.java)
                .toProvider(NotificationApiINotificationsDependencyProvider::class.java)
                .providesSingleton()

        // This is a class binding: the instance comes from NotificationsLocalizationDependency's
        // factory, with Context taken from the scope.
        bind(INotificationsLocalizationDependency::class.java)
                .to(NotificationsLocalizationDependency::class.java)
                .singleton()

        // The manager and interactor-factory bindings below both depend on this NotificationsApi,
        // so resolving either one builds it first.
        bind(NotificationsApi::class.java)
                .toProvider(NotificationApiProvider::class.java)
                .singleton()

        bind(NotificationsManager::class.java)
                .toProvider(NotificationManagerProvider::class.java)
                .singleton()

        bind(INotificationsInteractorFactory::class.java)
                .toProvider(NotificationInteractorProvider::class.java)
                .singleton()
    }

    class NotificationApiINotificationsDependencyProvider @Inject constructor(
            val context: Context
    ): Provider<INotificationsDependency> {
        /**
         * Hands the provider itself, along with its public context, to
         * NotificationsDependencyImpl.
         */
        override fun get(): INotificationsDependency = NotificationsDependencyImpl(this)

    }

    /**
     * Context here is used only to read string resources.
     */
    class NotificationsLocalizationDependency @Inject constructor(
            val context: Context
    ): INotificationsLocalizationDependency {
        /**
         * Maps each id from 1 to 10 to its own title and text resources and places "\n" between
         * them in TextJoiner.join. For example, id 3 reads local_notification_regular_title_3 and
         * local_notification_regular_text_3. Any other id, such as 0, 11 or a negative number,
         * yields null, so callers must handle a missing message.
         */
        override fun getMessageString(messageId: Int): String? {
            return when (messageId) {
                1 -> TextJoiner.join(
                        context.getString(R.string.local_notification_regular_title_1),
                        "\n",
                        context.getString(R.string.local_notification_regular_text_1)
                )

                2 -> TextJoiner.join(
                        context.getString(R.string.local_notification_regular_title_2),
                        "\n",
                        context.getString(R.string.local_notification_regular_text_2)
                )

                3 -> TextJoiner.join(
                        context.getString(R.string.local_notification_regular_title_3),
                        "\n",
                        context.getString(R.string.local_notification_regular_text_3)
                )

                4 -> TextJoiner.join(
                        context.getString(R.string.local_notification_regular_title_4),
                        "\n",
                        context.getString(R.string.local_notification_regular_text_4)
                )

                5 -> TextJoiner.join(
                        context.getString(R.string.local_notification_regular_title_5),
                        "\n",
                        context.getString(R.string.local_notification_regular_text_5)
                )

                6 -> TextJoiner.join(
                        context.getString(R.string.local_notification_regular_title_6),
                        "\n",
                        context.getString(R.string.local_notification_regular_text_6)
                )

                7 -> TextJoiner.join(
                        context.getString(R.string.local_notification_regular_title_7),
                        "\n",
                        context.getString(R.string.local_notification_regular_text_7)
                )

                8 -> TextJoiner.join(
                        context.getString(R.string.local_notification_regular_title_8),
                        "\n",
                        context.getString(R.string.local_notification_regular_text_8)
                )

                9 -> TextJoiner.join(
                        context.getString(R.string.local_notification_regular_title_9),
                        "\n",
                        context.getString(R.string.local_notification_regular_text_9)
                )

                // This is the last supported id; adding a message means a new branch plus its two
                // string resources.
                10 -> TextJoiner.join(
                        context.getString(R.string.local_notification_regular_title_10),
                        "\n",
                        context.getString(R.string.local_notification_regular_text_10)
                )

                else -> null
            }
        }
    }

    class NotificationApiProvider @Inject constructor(
            val notificationsDependency: INotificationsDependency
    ):Provider<NotificationsApi> {
        /**
         * Built on the first get(). Because the provider is bound as a singleton, every later
         * request gets the same NotificationsApi.
         */
        val lazyNotificationsApi = lazy {
            createNotificationsApi(notificationsDependency)
        }

        override fun get(): NotificationsApi {
            return lazyNotificationsApi.value
        }
    }

    /**
     * Needs no lazy of its own: the injected api is already the shared instance, and get() just
     * reads its notificationsManager.
     */
    class NotificationManagerProvider @Inject constructor(
            val api:NotificationsApi
    ):Provider<NotificationsManager> {
        override fun get(): NotificationsManager {
            return api.notificationsManager
        }
    }

    /**
     * Follows the same pattern as the manager provider, reading notificationsInteractorFactory
     * from the shared api.
     */
    class NotificationInteractorProvider @Inject constructor(
            val api:NotificationsApi
    ):Provider<INotificationsInteractorFactory> {
        override fun get(): INotificationsInteractorFactory {
            return api.notificationsInteractorFactory
        }
    }
}
