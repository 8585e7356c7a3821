/*
 * Makes NotificationApiINotificationsDependencyProvider for Toothpick and gives it the Context
 * bound in the requesting scope. Every annotation flag is false, so any reuse of the provided
 * dependency comes from the module's providesSingleton() binding.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import android.content.Context
import com.garvolor.colorbynumber.di.toothpick.module.NotificationApiModule.NotificationApiINotificationsDependencyProvider
import toothpick.Factory
import toothpick.Scope

class `NotificationApiModule$NotificationApiINotificationsDependencyProvider__Factory` : Factory<NotificationApiINotificationsDependencyProvider> {
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): NotificationApiINotificationsDependencyProvider {
        // getTargetScope returns the given scope, so Context must be resolvable from the scope
        // doing the injection.
        return NotificationApiINotificationsDependencyProvider(
            context = getTargetScope(scope).getInstance(Context::class.java)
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
     * Keeps lookups in the scope passed in.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
