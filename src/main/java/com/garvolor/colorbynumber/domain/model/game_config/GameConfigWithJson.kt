package com.garvolor.colorbynumber.domain.model.game_config

/**
 * A game config as the server sent it: the domain model and the JSON it was read from (the JSON
 * is what gets saved).
 */
data class GameConfigWithJson(
    val originJson: String,
    val gameConfig: GameConfig,
)
