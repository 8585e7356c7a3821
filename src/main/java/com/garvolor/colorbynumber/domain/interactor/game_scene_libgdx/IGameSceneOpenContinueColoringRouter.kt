package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.model.CurrentGameInfo

/**
 * The game scene's route to the continue-colouring dialog (implemented by the app's FragmentRouter).
 */
interface IGameSceneOpenContinueColoringRouter {
    /** Opens the dialog for the game [gameInfo]; [replaceTopFragment] puts it in place of the top screen. */
    suspend fun openContinueColoringFromGameScene(gameInfo: CurrentGameInfo, replaceTopFragment: Boolean)
}
