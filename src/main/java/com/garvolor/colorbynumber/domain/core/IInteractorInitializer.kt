package com.garvolor.colorbynumber.domain.core

/**
 * Lifecycle calls a screen makes on its interactor: init (restored after a state save or new),
 * state save and restore, and destroy.
 */
interface IInteractorInitializer {

    fun init(restored: Boolean)

    fun onSaveInstanceState()

    fun onRestoreInstanceState()

    fun onDestroy()
}
