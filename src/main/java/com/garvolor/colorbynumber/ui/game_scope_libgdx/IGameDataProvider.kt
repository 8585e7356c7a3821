package com.garvolor.colorbynumber.ui.game_scope_libgdx

import android.graphics.Path
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.ShapeId

/**
 * Access to the game data of the picture being colored (implemented by [GameDataProvider]).
 * Reads and updates run under the provider's lock.
 */
interface IGameDataProvider {

    val gameDataGl: GameDataGl

    val gameData: GameData

    val isGameDataInitialized: Boolean

    fun getPathByPathId(pathId: ShapeId): Path?

    fun updateSelectedShapeBackground(background: HighlightedShapesBackground)

    suspend fun clear()

    fun withGameData(callback: (GameData) -> Unit)

    fun updateGameData(callback: (GameData) -> Unit)
}
