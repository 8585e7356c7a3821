package com.garvolor.colorbynumber.ui.core

/**
 * A screen that takes the back press passed down from its parent.
 */
interface BackPressHandler {

    fun onBackPressed()
}
