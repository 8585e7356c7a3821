/*
 * Builds PermissionRouter for the Toothpick injector from the router that opens the Android app
 * settings and the popup interactor. Both are looked up by interface in the given scope. All
 * annotation flags return false, so a new router is built for each request.
 */
package com.garvolor.colorbynumber.domain.interactor.permissions

import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.permissions.INavigateToAndroidAppSettingsRouter
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

internal class PermissionRouter__Factory : Factory<PermissionRouter> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): PermissionRouter {
        val targetScope = getTargetScope(scope)
        val paramNavigateToAndroidAppSettingsRouter = targetScope.getInstance(INavigateToAndroidAppSettingsRouter::class.java) as INavigateToAndroidAppSettingsRouter
        val paramPopupInteractor = targetScope.getInstance(IPopupInteractor::class.java) as IPopupInteractor
        // Argument order matches the constructor: the settings router first, then the popup
        // interactor.
        return PermissionRouter(paramNavigateToAndroidAppSettingsRouter, paramPopupInteractor)
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
