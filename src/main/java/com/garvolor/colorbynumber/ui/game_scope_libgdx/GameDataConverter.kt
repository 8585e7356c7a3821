package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool

/**
 * Turns [GameData] into the render-side copy [GameDataGl].
 */
object GameDataConverter {
    fun toGameDataGl(gameData: GameData, objectsPool: ObjectsPool): GameDataGl =
        GameDataGl(gameData = gameData, objectsPool = objectsPool)
}
