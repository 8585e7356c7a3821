package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The user's own data, app-wide: benefits, inventory, boosters, app settings, favourites, tutorial likes and statistics.
 */
class UserDataModule : Module() {
    init {
    }
}
