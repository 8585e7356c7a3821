package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneState

/**
 * The bonus popup manager's update of the game scene's state, named at its call by [id]: 11 (a
 * bonus bucket video asked for) and 13 (a bonus hint video asked for) mark the scene as waiting
 * for the answer; 12 (the video's result handled) marks it as no longer waiting.
 */
class ReadyState(private val id: Int) : (IGameSceneState) -> IGameSceneState {
    override fun invoke(state: IGameSceneState): IGameSceneState =
        state.copyInner(waitingForDialogAnswer = id != RESULT_HANDLED)

    private companion object {
        const val RESULT_HANDLED = 12
    }
}
