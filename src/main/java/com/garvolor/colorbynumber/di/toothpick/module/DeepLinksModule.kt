package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * Deep links, app-wide: the handler that opens the screen a link names.
 */
class DeepLinksModule : Module() {
    init {
    }
}
