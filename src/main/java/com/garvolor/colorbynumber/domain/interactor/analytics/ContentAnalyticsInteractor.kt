/*
 * Reports content loading to the core content API and hands out per-item recorders. Each submit
 * method turns a ContentItem into a ContentIdentifier built from the item's type raw value and its
 * id, then forwards the event, passing durations on as milliseconds. recorder builds a new
 * ContentRecorder on every call, giving it this interactor and the clock provider. The interactor
 * itself keeps no state between calls.
 */
package com.garvolor.colorbynumber.domain.interactor.analytics

import com.garvolor.colorbynumber.domain.interactor.analytics.ContentItem
import com.garvolor.colorbynumber.domain.interactor.analytics.ContentRecorder
import com.garvolor.colorbynumber.domain.interactor.analytics.IContentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.analytics.IContentRecorder
import com.garvolor.colorbynumber.domain.interactor.analytics.ReportingType
import com.garvolor.vbplugin.domain.core.apis.ICoreContentApi
import javax.inject.Inject
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.common.time.Duration2
import com.garvolor.vbplugin.domain.core.apis.ContentIdentifier
import com.garvolor.vbplugin.domain.core.apis.ContentType
import com.garvolor.vbplugin.domain.core.apis.ErrorInfo

public class ContentAnalyticsInteractor @Inject constructor(
    private val coreContentApi: ICoreContentApi,
    private val systemClockProvider: ISystemClockProvider,
) : IContentAnalyticsInteractor {

    /**
     * Passing this interactor in gives the recorder a reference to the submit methods below.
     * Nothing is cached, so two calls for the same item return two independent recorders.
     */
    override fun recorder(
        item: ContentItem,
        reportingType: ReportingType,
    ): IContentRecorder = ContentRecorder(
        contentItem = item,
        kind = reportingType,
        contentAnalyticsInteractor = this,
        systemClockProvider = systemClockProvider,
    )

    override fun submitLoadingStarted(item: ContentItem) {
        ContentIdentifier(
            ContentType(item.type.rawValue),
            item.id
        ).run { coreContentApi.reportLoadingStarted(this) }
    }

    /**
     * The size and the millisecond loading time go to the core API unchanged, keyed by the same
     * identifier that submitLoadingStarted uses for this item.
     */
    override fun submitLoadingCompleted(item: ContentItem, size: ULong, loadingTime: Duration2) {
        ContentIdentifier(
            ContentType(item.type.rawValue),
            item.id
        ).run { coreContentApi.reportLoadingCompleted(this, size, loadingTime.milliseconds) }
    }

    override fun submitLoadingFailed(item: ContentItem, loadingTime: Duration2, errorInfo: ErrorInfo) {
        ContentIdentifier(
            ContentType(item.type.rawValue),
            item.id
        ).run { coreContentApi.reportLoadingFailed(this, loadingTime.milliseconds, errorInfo) }
    }
}
