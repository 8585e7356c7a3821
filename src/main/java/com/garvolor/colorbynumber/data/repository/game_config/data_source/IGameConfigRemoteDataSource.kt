package com.garvolor.colorbynumber.data.repository.game_config.data_source

/**
 * The game config JSON from the content server.
 */
interface IGameConfigRemoteDataSource {
    suspend fun getGameConfig(): Result<String>
}
