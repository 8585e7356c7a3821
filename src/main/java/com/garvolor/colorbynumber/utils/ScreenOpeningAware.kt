package com.garvolor.colorbynumber.utils

/**
 * A screen whose opening the screen tracker records as the current screen, under its [source].
 */
interface ScreenOpeningAware {
    val source: TrackableSource
}
