package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The gallery screen's fragment parts, app-wide.
 */
class GalleryScreenModule : Module() {
    init {
    }
}
