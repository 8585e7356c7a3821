/*
 * Toothpick factory that builds a ContinueColoringDialogRouterProvider around the FragmentRouter
 * resolved from the given scope. It makes a new provider on each call, and because every
 * annotation flag is false, any scoping or singleton behaviour comes from the binding that uses
 * it.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

internal class ContinueColoringDialogRouterProvider__Factory : Factory<ContinueColoringDialogRouterProvider> {
    override fun createInstance(scope: Scope): ContinueColoringDialogRouterProvider {
        return ContinueColoringDialogRouterProvider(getTargetScope(scope).getInstance(FragmentRouter::class.java) as FragmentRouter)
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
