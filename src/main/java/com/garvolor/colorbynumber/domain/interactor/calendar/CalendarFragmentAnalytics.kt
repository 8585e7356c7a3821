package com.garvolor.colorbynumber.domain.interactor.calendar

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsStoreSource

/**
 * The calendar screen's analytics events: screen opened and screen failed.
 */
interface CalendarFragmentAnalytics {

    fun submitScreenFailed(reason: AnalyticsScreenFailedReason)

    fun submitScreenOpened(storeSource: AnalyticsStoreSource)
}
