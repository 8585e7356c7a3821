package com.garvolor.colorbynumber.domain.interactor.main

import kotlinx.coroutines.flow.Flow

/**
 * The routes MainActivity's start takes: the tabs screen, the main screen when the container is
 * still empty, and the splash signal of the event-category router it waits on.
 */
interface IMainActivityRouter {
    val eventCategoryFragmentRouter: SplashEvents

    suspend fun openTabsScreen()

    suspend fun tryToOpenMainScreenIfNoFragmentExists()

    /** Emits when the event-category screen is left from the splash. */
    interface SplashEvents {
        val fromSplash: Flow<Unit>
    }
}
