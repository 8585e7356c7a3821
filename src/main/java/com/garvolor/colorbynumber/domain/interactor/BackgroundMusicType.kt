package com.garvolor.colorbynumber.domain.interactor

/**
 * Which background track plays: the main one, or the one of the game scene.
 */
enum class BackgroundMusicType {
    Main,
    GameScene,
}
