package com.garvolor.colorbynumber.utils

/**
 * A screen whose opening the screen tracker records as the current screen.
 */
interface ScreenOpeningAware
