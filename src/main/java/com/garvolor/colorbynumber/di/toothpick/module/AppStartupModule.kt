package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The app's start work, app-wide: the app startup interactor and the app-state, rate-us, deep-link and remote-config pieces it runs through.
 */
class AppStartupModule : Module() {
    init {
    }
}
