package com.garvolor.colorbynumber.di.toothpick.module

import android.content.Context
import com.garvolor.colorbynumber.di.toothpick.module.NotificationApiModule.NotificationApiINotificationsDependencyProvider
import com.garvolor.notifications.api.INotificationsDependency

/**
 * What the notifications library needs from the app, read through the provider that made it.
 */
class NotificationsDependencyImpl(
    private val provider: NotificationApiINotificationsDependencyProvider,
) : INotificationsDependency {
    override val context: Context
        get() = provider.context
}
