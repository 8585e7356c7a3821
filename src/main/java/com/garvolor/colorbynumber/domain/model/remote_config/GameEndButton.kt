/*
 * Remote-config choice for the game-end button: Hidden, Gallery or Previous.
 */
package com.garvolor.colorbynumber.domain.model.remote_config

enum class GameEndButton {
    Hidden,

    Gallery,

    Previous
}
