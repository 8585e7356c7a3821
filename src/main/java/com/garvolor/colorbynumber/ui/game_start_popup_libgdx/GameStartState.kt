package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.model.Bytes
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty

/**
 * What the game start popup shows of the picture's preparation (mapped by [GameDataInitializer]
 * from its GameDataState): idle, loading with bytes so far, loaded, preparing, failed, ready to
 * play (progress, difficulty and the difficulties offered) or cancelled.
 */
sealed class GameStartState {
    data object Idle : GameStartState()

    data class Loading(val loaded: Bytes, val total: Bytes) : GameStartState()

    data class Loaded(val savedImage: SavedImage) : GameStartState()

    data object Preparing : GameStartState()

    data class Error(val error: Throwable) : GameStartState()

    data class Ready(
        val coloredShapes: ColoredShapes,
        val coloredShapesByBrush: ColoredShapes,
        val difficulty: Difficulty,
        val difficultyList: List<SvgDifficulty>,
        val svgDifficulty: SvgDifficulty,
    ) : GameStartState()

    data object Cancelled : GameStartState()
}
