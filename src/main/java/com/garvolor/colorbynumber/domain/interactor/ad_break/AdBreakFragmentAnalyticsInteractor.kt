/*
 * Reports when the ad break popup opens and closes. The opening goes through the navigation
 * tracker, while the closing is sent as a plain analytics event. Both methods create a new event
 * object on every call.
 */
package com.garvolor.colorbynumber.domain.interactor.ad_break

import com.garvolor.colorbynumber.domain.model.analytics.event.PopupAdBreakClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupAdBreakOpenedEvent
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject

class AdBreakFragmentAnalyticsInteractor @Inject constructor(
  private val coreAnalyticsApi: ICoreAnalyticsApi,
  private val coreNavigationApi: ICoreNavigationApi,
) : IAdBreakFragmentAnalyticsInteractor {

  override fun onScreenOpen() {
    coreNavigationApi.trackNavigation(PopupAdBreakOpenedEvent())
  }

  override fun onScreenClosed() {
    coreAnalyticsApi.sendEvent(PopupAdBreakClosedEvent())
  }
}
