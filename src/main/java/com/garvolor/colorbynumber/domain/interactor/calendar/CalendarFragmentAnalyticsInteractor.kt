/*
 * Sends the calendar screen's analytics events. A failure reason is wrapped in a
 * CalendarFailedEvent and handed to AnalyticsEventSubmitter, imported here as AnalyticsDispatcher,
 * together with the core analytics API. A store source is wrapped in a CalendarOpenedEvent and
 * handed to AnalyticsEventRouter together with the core navigation API. Each call submits one
 * event and keeps no state between calls.
 */
package com.garvolor.colorbynumber.domain.interactor.calendar

import com.garvolor.colorbynumber.domain.model.analytics.event.CalendarFailedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.CalendarOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsStoreSource

import com.garvolor.vbplugin.domain.analytics.AnalyticsEventRouter

import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarFragmentAnalytics

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter as AnalyticsDispatcher

import javax.inject.Inject

class CalendarFragmentAnalyticsInteractor @Inject constructor(
    private val coreNavigationApi: ICoreNavigationApi,
    private val coreAnalyticsApi: ICoreAnalyticsApi
) : CalendarFragmentAnalytics {
    override fun submitScreenFailed(reason: AnalyticsScreenFailedReason) {
        AnalyticsDispatcher.submit(CalendarFailedEvent(reason), coreAnalyticsApi)
    }

    override fun submitScreenOpened(storeSource: AnalyticsStoreSource) {
        AnalyticsEventRouter.submit(CalendarOpenedEvent(storeSource), coreNavigationApi)
    }
}
