package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * Audio ads, app-wide.
 */
class AudioAdModule : Module() {
    init {
    }
}
