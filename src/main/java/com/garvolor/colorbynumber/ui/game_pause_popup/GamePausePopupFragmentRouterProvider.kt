package com.garvolor.colorbynumber.ui.game_pause_popup

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentRouter

/**
 * Supplies the injected FragmentRouter as the pause popup's router, and returns that same instance on every get.
 */
class GamePausePopupFragmentRouterProvider @Inject constructor(fragmentRouter: FragmentRouter) : Provider<IGamePausePopupFragmentRouter> {
    override fun get(): IGamePausePopupFragmentRouter {
        return router
    }

    private val router = fragmentRouter
}
