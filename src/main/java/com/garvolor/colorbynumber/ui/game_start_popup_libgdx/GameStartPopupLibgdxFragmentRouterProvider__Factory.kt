/*
 * Builds GameStartPopupLibgdxFragmentRouterProvider for Toothpick by taking a FragmentRouter from
 * the scope it is given. Every annotation check returns false, so the provider is not scoped and
 * is not treated as singleton or releasable.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

class GameStartPopupLibgdxFragmentRouterProvider__Factory : Factory<GameStartPopupLibgdxFragmentRouterProvider> {
    override fun createInstance(scope: Scope): GameStartPopupLibgdxFragmentRouterProvider {
        val scope: Scope = getTargetScope(scope)
        return GameStartPopupLibgdxFragmentRouterProvider(
            fragmentRouter = scope.getInstance(FragmentRouter::class.java)
        )
    }

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    /**
     * Returns the caller's scope unchanged, so FragmentRouter is looked up in the scope that
     * asked.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
