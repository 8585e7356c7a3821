package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The game's shared parts, app-wide: game data, preview images, start events and the pause popup's content.
 */
class GameModule : Module() {
    init {
    }
}
