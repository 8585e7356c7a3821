/*
 * Creates a TabsControllerRouterProvider for Toothpick by resolving FragmentRouter from the
 * requesting scope, which getTargetScope returns unchanged.
 */
package com.garvolor.colorbynumber.ui.tabs

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class TabsControllerRouterProvider__Factory : Factory<TabsControllerRouterProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * A new provider is built on each call, but it wraps whatever FragmentRouter the scope yields,
     * so sharing depends on how FragmentRouter is bound.
     */
    override fun createInstance(scope: Scope): TabsControllerRouterProvider {
        return TabsControllerRouterProvider(
                getTargetScope(scope)
                    .getInstance(FragmentRouter::class.java)            )
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
