package com.garvolor.colorbynumber.domain.interactor.analytics

import com.garvolor.common.time.Duration2
import com.garvolor.vbplugin.domain.core.apis.ErrorInfo

/**
 * Reports the loading of content to the plugin's content analytics (implemented by
 * ContentAnalyticsInteractor): a recorder per item, and the start, completion and failure reports.
 */
interface IContentAnalyticsInteractor {
    fun recorder(item: ContentItem, reportingType: ReportingType): IContentRecorder

    fun submitLoadingStarted(item: ContentItem)

    fun submitLoadingCompleted(item: ContentItem, size: ULong, loadingTime: Duration2)

    fun submitLoadingFailed(item: ContentItem, loadingTime: Duration2, errorInfo: ErrorInfo)
}
