package com.garvolor.colorbynumber.data.repository.game_config.data_source

/**
 * The saved game config JSON.
 */
interface IGameConfigLocalDataSource {
    suspend fun loadGameConfig(): Result<String>
    suspend fun saveGameConfig(originJson: String): Result<Unit>
}
