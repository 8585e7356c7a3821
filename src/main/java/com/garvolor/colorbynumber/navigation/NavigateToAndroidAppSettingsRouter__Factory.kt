/*
 * Builds a new NavigateToAndroidAppSettingsRouter on each request, taking the Context from the
 * scope it is asked in. Every annotation flag is false, so the instance is not cached and not tied
 * to a parent scope.
 */
package com.garvolor.colorbynumber.navigation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for NavigateToAndroidAppSettingsRouter: unscoped, the context from the scope. */
class NavigateToAndroidAppSettingsRouter__Factory : Factory<NavigateToAndroidAppSettingsRouter> {

    override fun createInstance(scope: Scope): NavigateToAndroidAppSettingsRouter {
        val targetScope = getTargetScope(scope)
        return NavigateToAndroidAppSettingsRouter(targetScope.getInstance(Context::class.java) as Context)
    }

    /**
     * Returns the scope it was given, so the router is built where it is requested.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
