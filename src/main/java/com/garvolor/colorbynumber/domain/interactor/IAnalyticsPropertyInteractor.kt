package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the analytics user properties up to date.
 */
interface IAnalyticsPropertyInteractor {
    fun init(
        coroutineScope: CoroutineScope
    )

    /** Sends the app open count and the screen width as user properties. */
    fun updateAppOpenCountAndScreenWidthForAnalytics()
}
