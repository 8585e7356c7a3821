/*
 * Builds NotificationsLocalizationDependency for Toothpick from the Context in the requesting
 * scope. Every flag reports false, so only the module's singleton() on the localization binding
 * makes the instance shared.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import android.content.Context
import com.garvolor.colorbynumber.di.toothpick.module.NotificationApiModule.NotificationsLocalizationDependency
import toothpick.Factory
import toothpick.Scope

class `NotificationApiModule$NotificationsLocalizationDependency__Factory` : Factory<NotificationsLocalizationDependency> {
    /**
     * No annotation-based caching applies.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): NotificationsLocalizationDependency {
        // Context is the only input; it is used to read the notification title and text strings.
        return NotificationsLocalizationDependency(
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

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
