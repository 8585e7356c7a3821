/*
 * Toothpick factory for EventCategoryFragmentRouterProvider. It takes a FragmentRouter from the
 * scope it is asked in. It has no singleton or scope flags, so every request makes a new provider,
 * while the router it wraps comes from the scope.
 */
package com.garvolor.colorbynumber.ui.event_category

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class EventCategoryFragmentRouterProvider__Factory : Factory<EventCategoryFragmentRouterProvider> {
    override fun createInstance(scope: Scope): EventCategoryFragmentRouterProvider {
        // The target scope is the requesting scope itself, so FragmentRouter must be reachable
        // from there.
        val userScope = getTargetScope(scope)
        val param1 = userScope.getInstance(FragmentRouter::class.java)
        return EventCategoryFragmentRouterProvider(fragmentRouter = param1, )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }


    /**
     * All five flags below return false. The instance is not kept as a singleton, not releasable,
     * and not tied to a named scope.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
