package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The calendar (daily pictures) screen's parts, app-wide.
 */
class CalendarModule : Module() {
    init {
    }
}
