/*
 * Creates NotificationApiProvider for Toothpick and resolves INotificationsDependency from the
 * requesting scope. The flags are all false, so caching is left to the module's bindings.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.di.toothpick.module.NotificationApiModule.NotificationApiProvider
import com.garvolor.notifications.api.INotificationsDependency
import toothpick.Factory
import toothpick.Scope

class `NotificationApiModule$NotificationApiProvider__Factory` : Factory<NotificationApiProvider> {
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): NotificationApiProvider {
        // Resolving the dependency here runs its provider, whose result the module caches with
        // providesSingleton().
        return NotificationApiProvider(
            notificationsDependency = getTargetScope(scope).getInstance(INotificationsDependency::class.java)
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
     * Lookups stay in the scope passed in.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
