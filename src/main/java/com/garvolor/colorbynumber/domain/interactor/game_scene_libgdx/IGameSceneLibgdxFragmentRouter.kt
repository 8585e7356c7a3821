package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

/**
 * The game scene's router as its interactors take it from the scene's scope (the app's
 * FragmentRouter, given by GameSceneLibgdxFragmentRouterProvider).
 */
interface IGameSceneLibgdxFragmentRouter
