/*
 * A Toothpick factory for AppRouterProxy, which has no dependencies and is built with its
 * no-argument constructor. All annotation flags return false, so the binding is neither scoped nor
 * a singleton, and each instance it creates has its own pending-action queue.
 */
package com.garvolor.colorbynumber.navigation

import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class AppRouterProxy__Factory : Factory<AppRouterProxy> {
    override fun createInstance(scope: Scope): AppRouterProxy {
        return AppRouterProxy()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
