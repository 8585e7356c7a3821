package com.garvolor.colorbynumber.domain.interactor.analytics

import com.garvolor.vbplugin.domain.core.apis.ErrorInfo

/**
 * Records the loading of one content item (made by IContentAnalyticsInteractor.recorder): its
 * start, then its completion with the size or its failure, each reported with the time taken.
 */
interface IContentRecorder {
    fun loadingStarted()

    fun loadingCompleted(size: ULong)

    fun loadingFailed(errorInfo: ErrorInfo)
}
