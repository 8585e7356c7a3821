package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * The my-work screen's parts, app-wide.
 */
class MyWorkModule : Module() {
    init {
    }
}
