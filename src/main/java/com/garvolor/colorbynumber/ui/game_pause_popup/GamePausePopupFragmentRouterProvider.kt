package com.garvolor.colorbynumber.ui.game_pause_popup

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import o40.Router

/**
 * Supplies the injected FragmentRouter as the Router, and returns that same instance on every get.
 */
class GamePausePopupFragmentRouterProvider @Inject constructor(fragmentRouter: FragmentRouter) : Provider<Router> {
    override fun get(): Router {
        return router
    }

    private val router = fragmentRouter
}
