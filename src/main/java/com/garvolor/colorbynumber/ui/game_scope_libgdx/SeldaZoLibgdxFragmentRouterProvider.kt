/*
 * Serves the game scope's router by returning the one injected FragmentRouter, which already
 * implements the router interface, so each get() hands out that same instance unwrapped.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentRouter

/** The game scope's router: the app's [FragmentRouter]. */
class SeldaZoLibgdxFragmentRouterProvider @Inject constructor(private val fragmentRouter: FragmentRouter) : Provider<ISeldaZoLibgdxFragmentRouter> {

    override fun get(): ISeldaZoLibgdxFragmentRouter {
        return fragmentRouter
    }
}
