package com.garvolor.colorbynumber.di.toothpick.module

import toothpick.config.Module

/**
 * Rewarded and interstitial ad managers, app-wide.
 */
class AdsModule : Module() {
    init {
    }
}
