/*
 * Builds StoreTabFragmentRouterProvider by resolving FragmentRouter from the requesting scope and
 * passing it to the constructor. getTargetScope returns the given scope and every annotation flag
 * is false. So Toothpick neither caches the provider nor moves the lookup to another scope, and
 * each request builds a new one.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

class StoreTabFragmentRouterProvider__Factory : Factory<StoreTabFragmentRouterProvider> {
    override fun createInstance(scope: Scope): StoreTabFragmentRouterProvider {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(FragmentRouter::class.java) as FragmentRouter
        return StoreTabFragmentRouterProvider(
            param1
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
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
}
