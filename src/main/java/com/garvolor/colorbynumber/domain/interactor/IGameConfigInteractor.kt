package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.flow.StateFlow
import com.garvolor.colorbynumber.domain.model.game_config.GameConfig

/**
 * Loads the game config (the shop) and publishes its state.
 */
interface IGameConfigInteractor {
    val gameConfigStateFlow: StateFlow<ConfigState>

    fun init()

    suspend fun loadGameConfig(): Result<GameConfig>
}
