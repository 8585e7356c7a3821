package com.garvolor.colorbynumber.domain.data

/**
 * Keys of the dimensions the domain asks the resource provider for.
 */
enum class DimenKey {
    BANNER_HEIGHT,
    GAME_SCENE_PALETTE_BACKGROUND_HEIGHT,
}
