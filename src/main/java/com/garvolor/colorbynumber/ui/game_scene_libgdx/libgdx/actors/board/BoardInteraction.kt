package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

/**
 * What the board accepts from the player (see [BoardInteractionHandler]): everything, nothing
 * (animations, game end), or only long presses while the long-tap tutorial is shown.
 */
enum class BoardInteraction {
    Enabled,
    Disabled,
    Tutorial,
}
