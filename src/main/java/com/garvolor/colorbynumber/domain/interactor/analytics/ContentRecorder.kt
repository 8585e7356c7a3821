package com.garvolor.colorbynumber.domain.interactor.analytics

import com.garvolor.common.time.BootTime
import com.garvolor.common.time.Duration2
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.vbplugin.domain.core.apis.ErrorInfo

/**
 * Records one content item's loading and reports it through the content analytics interactor;
 * the loading time is measured on the boot-time clock from loadingStarted (zero without a start).
 */
class ContentRecorder(
    private val contentItem: ContentItem,
    private val kind: ReportingType,
    private val contentAnalyticsInteractor: IContentAnalyticsInteractor,
    private val systemClockProvider: ISystemClockProvider,
) : IContentRecorder {

    private var startTime: BootTime? = null

    override fun loadingStarted() {
        startTime = systemClockProvider.getBootTime()
        contentAnalyticsInteractor.submitLoadingStarted(contentItem)
    }

    override fun loadingCompleted(size: ULong) {
        contentAnalyticsInteractor.submitLoadingCompleted(contentItem, size, loadingTime())
    }

    override fun loadingFailed(errorInfo: ErrorInfo) {
        contentAnalyticsInteractor.submitLoadingFailed(contentItem, loadingTime(), errorInfo)
    }

    private fun loadingTime(): Duration2 =
        startTime?.let { systemClockProvider.getBootTime() - it } ?: Duration2.zero
}
