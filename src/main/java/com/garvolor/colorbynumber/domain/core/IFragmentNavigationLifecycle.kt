package com.garvolor.colorbynumber.domain.core

import kotlinx.coroutines.flow.Flow

/**
 * Navigation events of a screen: its tab selected again, and its exit.
 */
interface IFragmentNavigationLifecycle {

    /** Emits when the screen's tab is selected while the screen is already shown. */
    val reselectedFlow: Flow<Unit>

    /** Suspends until the screen exits. */
    suspend fun awaitExit()
}
