package com.garvolor.colorbynumber.domain.interactor.game_libgdx

/**
 * Where the game scene's get-hints offer stands: disabled (no colour selected), or cooling down
 * after a shape was coloured or the hint ad was watched.
 */
enum class HintsState {
    DISABLED,
    COOLDOWN,
}
