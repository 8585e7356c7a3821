/*
 * Builds CompletedFragmentRouterProvider for Toothpick by fetching FragmentRouter from the
 * requesting scope; no annotation flag is set, so each request makes a new provider.
 */
package com.garvolor.colorbynumber.ui.completed

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "<binary class name>__Factory" naming convention
internal class CompletedFragmentRouterProvider__Factory : Factory<CompletedFragmentRouterProvider> {
    override fun getTargetScope(scope: Scope) = scope
    override fun hasScopeAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun createInstance(scope: Scope): CompletedFragmentRouterProvider {
        val targetScope = getTargetScope(scope)
        // The hard cast throws ClassCastException if the scope returns something other than a
        // FragmentRouter.
        val router = targetScope.getInstance(FragmentRouter::class.java) as FragmentRouter
        return CompletedFragmentRouterProvider(router)
    }
}
