package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The pictures' data, app-wide: the image repository's data sources, categories, embedded content, content type and resources.
 */
class ImageDataModule : Module() {
    init {
    }
}
