/*
 * A Toothpick factory that builds a FragmentRouter around the AppRouter resolved from the
 * requested scope.
 */
package com.garvolor.colorbynumber.navigation

import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class FragmentRouter__Factory : Factory<FragmentRouter> {
    override fun createInstance(scope: Scope): FragmentRouter {
        val targetScope = getTargetScope(scope)
        // The lookup asks for the concrete AppRouter class, so the scope must be able to supply
        // AppRouter itself.
        val params0 = targetScope.getInstance(AppRouter::class.java) as AppRouter
        return FragmentRouter(appRouter = params0)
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

    /**
     * With every flag false, the binding is neither scoped nor a singleton.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
