package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * Notifications and push, app-wide, with the plugin's client settings and migration data.
 */
class PushNotificationsModule : Module() {
    init {
    }
}
