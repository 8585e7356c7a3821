/*
 * Reports that the event category screen was opened by handing a new ScreenEventOpenedEvent,
 * together with the navigation API, to AnalyticsEventRouter.
 */
package com.garvolor.colorbynumber.domain.interactor.event_category

import com.garvolor.vbplugin.domain.analytics.AnalyticsEventRouter
import com.garvolor.colorbynumber.domain.model.analytics.event.ScreenEventOpenedEvent
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject

@Suppress("UNUSED_PARAMETER")
class EventCategoryFragmentAnalyticsInteractor @Inject constructor(
    coreAnalyticsApi: ICoreAnalyticsApi,
    private val coreNavigationApi: ICoreNavigationApi
) : IEventCategoryFragmentAnalyticsInteractor {
    /**
     * Called from EventCategoryFragmentInteractor.init, which skips the call when the screen is
     * restored, so each fresh opening is reported once.
     */
    override fun submitScreenOpen() {
        AnalyticsEventRouter.submit(ScreenEventOpenedEvent(), coreNavigationApi)
    }
}
