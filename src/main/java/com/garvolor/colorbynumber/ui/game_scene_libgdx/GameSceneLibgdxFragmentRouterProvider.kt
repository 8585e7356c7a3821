package com.garvolor.colorbynumber.ui.game_scene_libgdx

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

import navigation.IFragmentRouter

/**
 * Exposes the injected FragmentRouter as IFragmentRouter. get always returns that same instance.
 */
class GameSceneLibgdxFragmentRouterProvider @Inject constructor(
    val fragmentRouter: FragmentRouter
) : Provider<IFragmentRouter> {
    override fun get(): IFragmentRouter {
        return fragmentRouter
    }
}
