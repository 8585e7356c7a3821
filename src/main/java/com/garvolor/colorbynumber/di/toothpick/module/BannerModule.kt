package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The banner ads, app-wide: the banner controller that the activity's banner host shows banners through.
 */
class BannerModule : Module() {
    init {
    }
}
