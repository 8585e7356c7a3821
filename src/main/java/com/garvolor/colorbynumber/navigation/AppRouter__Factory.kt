/*
 * A Toothpick factory for AppRouter that resolves an Android Context and a RoutersProvider from
 * the requested scope. It passes them positionally to the constructor.
 */
package com.garvolor.colorbynumber.navigation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
internal class AppRouter__Factory : Factory<AppRouter> {
    override fun createInstance(scope: Scope): AppRouter {
        val targetScope = getTargetScope(scope)
        val params0 = targetScope.getInstance(Context::class.java) as Context
        val params1 = targetScope.getInstance(RoutersProvider::class.java) as RoutersProvider
        // The arguments are positional, so their order must follow AppRouter's constructor
        // parameters: Context first, then RoutersProvider.
        return AppRouter(params0, params1)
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

    /**
     * All five flags return false, so Toothpick applies no scope or singleton caching to AppRouter
     * instances.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
