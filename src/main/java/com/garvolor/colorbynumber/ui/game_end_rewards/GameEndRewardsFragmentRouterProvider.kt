package com.garvolor.colorbynumber.ui.game_end_rewards

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import rewards.PaintMode

/**
 * Hands out the injected FragmentRouter wherever a PaintMode is requested.
 */
class GameEndRewardsFragmentRouterProvider @Inject constructor(
    private val router: FragmentRouter
) : Provider<PaintMode> {
    override fun get(): PaintMode = router
}
