package com.garvolor.colorbynumber.ui.game_end_rewards

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentRouter

/**
 * Hands out the injected FragmentRouter wherever the popup's router is requested.
 */
class GameEndRewardsFragmentRouterProvider @Inject constructor(
    private val router: FragmentRouter
) : Provider<IGameEndRewardsFragmentRouter> {
    override fun get(): IGameEndRewardsFragmentRouter = router
}
