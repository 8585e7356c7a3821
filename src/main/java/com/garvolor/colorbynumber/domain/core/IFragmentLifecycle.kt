package com.garvolor.colorbynumber.domain.core

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The lifecycle of a screen as seen by its view model and interactors.
 */
interface IFragmentLifecycle {

    /** Scope of the screen's own work. */
    val scope: CoroutineScope

    /** True while the screen is resumed. */
    val resumedStateFlow: StateFlow<Boolean>

    /** Emits each time the screen is resumed. */
    val resumedFlow: Flow<Unit>

    /** Emits each time the screen is resumed. */
    val resumedEvents: Flow<Unit>

    /** Emits each time the screen is resumed. */
    val resumed: Flow<Unit>

    fun getCurrentState(): Lifecycle.State

    /** Suspends until the screen is started again after its state was saved. */
    suspend fun awaitStartAfterSavedState()
}
