package com.garvolor.colorbynumber.ui.game_scene_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentRouter
import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

/**
 * Exposes the injected FragmentRouter as the game scene's router (IGameSceneLibgdxFragmentRouter). get always returns that same instance.
 */
class GameSceneLibgdxFragmentRouterProvider @Inject constructor(
    val fragmentRouter: FragmentRouter
) : Provider<IGameSceneLibgdxFragmentRouter> {
    override fun get(): IGameSceneLibgdxFragmentRouter {
        return fragmentRouter
    }
}
