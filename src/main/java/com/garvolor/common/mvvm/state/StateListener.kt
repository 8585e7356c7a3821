package com.garvolor.common.mvvm.state

import androidx.lifecycle.Lifecycle

/**
 * Receives the states of a StateHolder.
 */
fun interface StateListener {

    fun onStateChanged(state: Lifecycle.State)
}
