package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * Analytics, app-wide: the analytics interactor and statistics repository, and the deep-link handler.
 */
class AnalyticsModule : Module() {
    init {
    }
}
