package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

/**
 * The game scene's own analytics reports.
 */
interface IGameSceneLibgdxFragmentAnalyticsInteractor {
    /** The pause popup over the scene was closed to choose another picture. */
    fun onPausePopupClosed()
}
