package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The plugin's data migrations, app-wide.
 */
class PluginMigrationModule : Module() {
    init {
    }
}
