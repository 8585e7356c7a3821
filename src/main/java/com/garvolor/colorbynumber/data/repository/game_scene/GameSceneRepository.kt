/*
 * Keeps two game scene counters in shared preferences: one for scene openings and one for shapes
 * colored incorrectly. Each increment reads the stored value, defaulting to 0, adds one, writes it
 * back and returns the new count.
 */
package com.garvolor.colorbynumber.data.repository.game_scene

import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.colorbynumber.domain.data.GameScenePrefKey
import com.garvolor.colorbynumber.domain.repository.IGameSceneRepository
import javax.inject.Inject

class GameSceneRepository @Inject constructor(
    private val sharedPrefsAppService: ISharedPrefsAppService
) : IGameSceneRepository {

    override suspend fun getShapeIncorrectlyColored(): Int {
        return sharedPrefsAppService.getInt(GameScenePrefKey.GAME_SCENE_SHAPE_INCORRECTLY_COLORED, 0)
    }

    override suspend fun incrementAndGetGameSceneOpened(): Int {
        // On an empty store the first call yields 1.
        val newCount = sharedPrefsAppService.getInt(GameScenePrefKey.GAME_SCENE_OPENED_COUNT, 0) + 1
        sharedPrefsAppService.putInt(GameScenePrefKey.GAME_SCENE_OPENED_COUNT, newCount)
        return newCount
    }

    override suspend fun incrementAndGetShapeIncorrectlyColored(): Int {
        val newCount = sharedPrefsAppService.getInt(GameScenePrefKey.GAME_SCENE_SHAPE_INCORRECTLY_COLORED, 0) + 1
        sharedPrefsAppService.putInt(GameScenePrefKey.GAME_SCENE_SHAPE_INCORRECTLY_COLORED, newCount)
        return newCount
    }
}
