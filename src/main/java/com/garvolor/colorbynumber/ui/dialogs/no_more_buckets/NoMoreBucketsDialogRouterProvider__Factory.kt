/*
 * A Toothpick factory that resolves FragmentRouter in the requesting scope and wraps it in a new
 * NoMoreBucketsDialogRouterProvider. Because getTargetScope returns the given scope, the router
 * comes from whichever scope asks. All annotation queries return false, so each call creates a new
 * provider.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class NoMoreBucketsDialogRouterProvider__Factory :
    Factory<NoMoreBucketsDialogRouterProvider> {
    override fun createInstance(scope: Scope): NoMoreBucketsDialogRouterProvider {
        val targetScope = getTargetScope(scope)
        val fragmentRouter: FragmentRouter = targetScope.getInstance(FragmentRouter::class.java)
        return NoMoreBucketsDialogRouterProvider(fragmentRouter)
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
