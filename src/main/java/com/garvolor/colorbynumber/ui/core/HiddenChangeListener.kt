package com.garvolor.colorbynumber.ui.core

/**
 * Told when a screen is hidden or shown again.
 */
fun interface HiddenChangeListener {

    fun onHiddenChanged(hidden: Boolean)
}
