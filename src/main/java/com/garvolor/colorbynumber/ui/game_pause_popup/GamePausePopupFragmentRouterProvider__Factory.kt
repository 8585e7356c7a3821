/*
 * Builds the pause popup's router provider, taking its FragmentRouter from the scope it is asked
 * from; every annotation flag is false, so the provider is neither scoped nor a singleton and each
 * createInstance call makes a new one.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class GamePausePopupFragmentRouterProvider__Factory : Factory<GamePausePopupFragmentRouterProvider> {
    public override fun createInstance(scope: Scope): GamePausePopupFragmentRouterProvider {
        // getTargetScope returns the scope it is given, so the router is resolved from the scope
        // that asked for the provider.
        val targetScope = getTargetScope(scope)
        return GamePausePopupFragmentRouterProvider(
            targetScope.getInstance(FragmentRouter::class.java) as FragmentRouter,
        )
    }

    public override fun getTargetScope(scope: Scope): Scope = scope

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false
}
