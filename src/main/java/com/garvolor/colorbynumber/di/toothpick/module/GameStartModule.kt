package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The game start popup's parts, app-wide.
 */
class GameStartModule : Module() {
    init {
    }
}
