/*
 * Turns success-purchase popup events into analytics events and passes each one to a static
 * submitter along with one of the two injected core APIs. The open event and the close event take
 * different paths. The open event goes through AnalyticsEventRouter with the navigation API. The
 * close event goes through the AnalyticsEventSubmitter alias with the analytics API.
 */
package com.garvolor.colorbynumber.domain.interactor.success_purchase_popup

import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter as AnalyticsDispatcher
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventRouter
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupSuccessPurchaseClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupSuccessPurchaseOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsSuccessPopupCloseReason
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject

class SuccessPurchasePopupFragmentAnalyticsInteractor @Inject constructor(
    private val coreNavigationApi: ICoreNavigationApi,
    private val coreAnalyticsApi: ICoreAnalyticsApi,
) : ISuccessPurchasePopupFragmentAnalyticsInteractor {

  /**
   * The close reason is carried inside the event, so each way of closing is reported separately.
   */
  override fun submitPopupClosed(reason: AnalyticsSuccessPopupCloseReason) {
    val event = PopupSuccessPurchaseClosedEvent(reason)
    AnalyticsDispatcher.submit(event, coreAnalyticsApi)
  }

  /**
   * Sent through the router with the navigation API, not through the submitter used for the close
   * event.
   */
  override fun submitPopupOpened() {
    val event = PopupSuccessPurchaseOpenedEvent()
    AnalyticsEventRouter.submit(event, coreNavigationApi)
  }

}
