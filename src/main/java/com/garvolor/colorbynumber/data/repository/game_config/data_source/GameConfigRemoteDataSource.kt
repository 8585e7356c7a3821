/*
 * Fetches the game configuration as raw text from the server API, passing the API's Result through
 * unchanged with no caching or parsing.
 */
package com.garvolor.colorbynumber.data.repository.game_config.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import com.garvolor.colorbynumber.data.repository.game_config.data_source.IGameConfigRemoteDataSource
import javax.inject.Inject

class GameConfigRemoteDataSource @Inject constructor(
    private val serverApi: ColorServerApi
) : IGameConfigRemoteDataSource {

    override suspend fun getGameConfig(): Result<String> = serverApi.getGameConfig()
}
