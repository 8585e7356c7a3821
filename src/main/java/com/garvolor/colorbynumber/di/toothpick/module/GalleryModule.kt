package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The gallery screen's parts, app-wide.
 */
class GalleryModule : Module() {
    init {
    }
}
