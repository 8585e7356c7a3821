package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * Content delivery, app-wide: content types, CDN hosts and delivery parameters.
 */
class ContentDeliveryModule : Module() {
    init {
    }
}
