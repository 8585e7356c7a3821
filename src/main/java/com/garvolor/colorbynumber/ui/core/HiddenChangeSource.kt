package com.garvolor.colorbynumber.ui.core

/**
 * A screen that reports its hidden changes to registered listeners.
 */
interface HiddenChangeSource {

    fun addOnHiddenChanged(callback: HiddenChangeListener)

    fun removeOnHiddenChanged(callback: HiddenChangeListener)
}
