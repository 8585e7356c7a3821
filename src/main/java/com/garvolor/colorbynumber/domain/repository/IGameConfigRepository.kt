package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.game_config.GameConfig
import com.garvolor.colorbynumber.domain.model.game_config.GameConfigWithJson

/**
 * The game config from the server and its saved copy.
 */
interface IGameConfigRepository {
    suspend fun loadGameConfig(): Result<GameConfigWithJson>
    suspend fun loadSavedGameConfig(): Result<GameConfig>
    suspend fun saveGameConfig(originJson: String): Result<Unit>
}
