package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import com.garvolor.colorbynumber.domain.model.Bytes
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import kotlinx.coroutines.Job

/**
 * Where the game start's picture preparation stands: reset, downloading (with its job and bytes
 * so far), downloaded, preparing the game data, failed, complete (ready to open the scene) or
 * cancelled. [IGameDataProducer.produce] answers the complete state.
 */
sealed class GameDataState {
    data object Reset : GameDataState()

    data class Loading(val job: Job, val loaded: Bytes, val total: Bytes) : GameDataState()

    data class Loaded(val savedImage: SavedImage) : GameDataState()

    data object Preparing : GameDataState()

    data class Error(val error: Throwable) : GameDataState()

    data class Complete(
        val coloredShapes: ColoredShapes,
        val coloredShapesByBrush: ColoredShapes,
        val difficulty: Difficulty,
        val difficultyList: List<SvgDifficulty>,
        val svgDifficulty: SvgDifficulty,
    ) : GameDataState()

    data object Cancelled : GameDataState()
}
