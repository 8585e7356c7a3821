package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

/**
 * The find booster's promo on the scene (BoosterFindActor.onPromo): the promo animation starts
 * drawing the player's eye to the button, or ends.
 */
enum class PromoState {
    STARTED,
    ENDED,
}
