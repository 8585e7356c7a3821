/*
 * Keeps game-scene counters as integers in SettingsStore; each increment reads the stored value (0
 * if absent), adds one, writes it back and returns the new count.
 */
package app.domain.repository

import app.domain.storage.SettingsStore

class GameSceneCounters(private val sharedPrefs: SettingsStore) : CounterSource {

    override suspend fun incrementGameSceneOpenedCount(): Int {
        val key = SettingsStore.SettingsKey.GAME_SCENE_OPENED_COUNT
        // For example, a stored 2 becomes 3, which is saved and returned; the first call returns
        // 1.
        return (sharedPrefs.getInt(key, 0) + 1).also { sharedPrefs.setInt(key, it) }
    }

    override suspend fun getShapeIncorrectlyColoredCount(): Int {
        return sharedPrefs.getInt(SettingsStore.SettingsKey.GAME_SCENE_SHAPE_INCORRECTLY_COLORED, 0)
    }

    override suspend fun incrementShapeIncorrectlyColoredCount(): Int {
        val key = SettingsStore.SettingsKey.GAME_SCENE_SHAPE_INCORRECTLY_COLORED
        return (sharedPrefs.getInt(key, 0) + 1).also { sharedPrefs.setInt(key, it) }
    }
}
