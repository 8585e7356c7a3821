/*
 * A Toothpick factory that builds NoConnectionDialogRouterProvider from the scope asking for it.
 * Every annotation query returns false, so the provider is neither scope-bound nor singleton, and
 * each request constructs a new one.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class NoConnectionDialogRouterProvider__Factory : Factory<NoConnectionDialogRouterProvider> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): NoConnectionDialogRouterProvider {
        // The target scope is the caller's own scope, so FragmentRouter is resolved from wherever
        // the provider is requested.
        val targetScope = getTargetScope(scope)
        return NoConnectionDialogRouterProvider(
            com.garvolor.colorbynumber.navigation.FragmentRouter::class.java.let(targetScope::getInstance)
        )
    }
}
