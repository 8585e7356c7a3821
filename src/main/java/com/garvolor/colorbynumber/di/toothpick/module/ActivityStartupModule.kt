package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * MainActivity's start work, app-wide: the activity startup interactor and the permission, audio and activity-tracking pieces it runs through.
 */
class ActivityStartupModule : Module() {
    init {
    }
}
