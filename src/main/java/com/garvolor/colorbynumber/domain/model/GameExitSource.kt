package com.garvolor.colorbynumber.domain.model

/** What made the player leave the coloring scene; AppRouter picks the screen to go back to by it. */
enum class GameExitSource {
    HOME,
    SETTINGS,
    GL,
    PREMIUM,
}
