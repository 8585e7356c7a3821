package app.seldazo

import app.gamescene.GlyphPathSource
import app.gamescene.interactor.GameSceneDataSource

/**
 * Groups the objects that belong to a single active game session.
 */
data class GameContainer(
    val imageId: Long,
    val shapeContainer: GlyphPathSource,
    val gameLogic: GameSceneDataSource
)
