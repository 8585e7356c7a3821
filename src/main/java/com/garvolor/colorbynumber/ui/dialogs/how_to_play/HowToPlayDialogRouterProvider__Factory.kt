/*
 * Builds a HowToPlayDialogRouterProvider for Toothpick by resolving FragmentRouter from the scope
 * it is handed. Every annotation flag is false, so each request makes a new provider. Whether the
 * router it wraps is shared depends on how FragmentRouter is bound.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class HowToPlayDialogRouterProvider__Factory: Factory<HowToPlayDialogRouterProvider> {

    private val isSingleton = false
    private val isScoped = false
    private val isEager = false
    private val isReleasable = false


    override fun createInstance(scope: Scope): HowToPlayDialogRouterProvider {
        val target = getTargetScope(scope)
        // The lookup runs in the scope passed in, because getTargetScope returns it unchanged.
        val p0 = target.getInstance(FragmentRouter::class.java)
        return HowToPlayDialogRouterProvider(
                p0
        )
    }

    override fun getTargetScope(scope: Scope): Scope {

        return scope

    }

    override fun hasScopeAnnotation(): Boolean {
        return isScoped
    }

    override fun hasSingletonAnnotation(): Boolean {
        return isSingleton
    }

    override fun hasReleasableAnnotation(): Boolean {
        return isReleasable
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return isEager
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return isEager
    }

}
