package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the analytics user properties up to date.
 */
interface IAnalyticsPropertyInteractor {
    fun init(
        coroutineScope: CoroutineScope
    )
}
