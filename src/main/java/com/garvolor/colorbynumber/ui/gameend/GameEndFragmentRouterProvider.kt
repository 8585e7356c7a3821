/*
 * Hands out the game-end screen's router by returning the injected FragmentRouter itself wherever
 * IGameEndFragmentRouter is asked for.
 */
package com.garvolor.colorbynumber.ui.gameend

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentRouter

class GameEndFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter,
) : Provider<IGameEndFragmentRouter> {

    override fun get(): IGameEndFragmentRouter {
        // No new object is built: every call returns the same router passed in.
        return fragmentRouter
    }
}
