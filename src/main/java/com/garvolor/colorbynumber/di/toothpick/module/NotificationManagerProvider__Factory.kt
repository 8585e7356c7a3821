/*
 * Creates NotificationManagerProvider for Toothpick with the NotificationsApi from the requesting
 * scope. Every annotation flag is false, so reuse comes from the module's singleton() binding.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.di.toothpick.module.NotificationApiModule.NotificationManagerProvider
import com.garvolor.notifications.api.NotificationsApi
import toothpick.Factory
import toothpick.Scope

class `NotificationApiModule$NotificationManagerProvider__Factory` : Factory<NotificationManagerProvider> {
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): NotificationManagerProvider {
        // This gets the same NotificationsApi the interactor-factory provider receives, since both
        // read the one API that NotificationApiProvider builds lazily.
        return NotificationManagerProvider(
            api = getTargetScope(scope).getInstance(NotificationsApi::class.java)
        )
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Returns the given scope unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
