package com.garvolor.colorbynumber.domain.interactor.shop

import com.garvolor.colorbynumber.domain.model.analytics.event.PopupShopClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupShopOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.ScreenShopOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.ShopFailedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason
import shop.IShopFragmentAnalyticsInteractor
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventRouter
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter as AnalyticsDispatcher
import javax.inject.Inject

/**
 * Opens go through AnalyticsEventRouter with the navigation API. Failure and popup close go
 * through AnalyticsDispatcher with the analytics API.
 */
class ShopFragmentAnalyticsInteractor @Inject constructor(
  private val coreNavigationApi: ICoreNavigationApi,
  private val coreAnalyticsApi: ICoreAnalyticsApi
) : IShopFragmentAnalyticsInteractor {

  override fun submitScreenOpen() {
    AnalyticsEventRouter.submit(ScreenShopOpenedEvent(), coreNavigationApi)
  }

  /**
   * The reason is passed unchanged into ShopFailedEvent.
   */
  override fun submitScreenFailed(reason: AnalyticsScreenFailedReason) {
    AnalyticsDispatcher.submit(ShopFailedEvent(reason), coreAnalyticsApi)
  }

  override fun submitPopupOpen() {
    AnalyticsEventRouter.submit(PopupShopOpenedEvent(), coreNavigationApi)
  }

  override fun submitPopupClosed() {
    AnalyticsDispatcher.submit(PopupShopClosedEvent(), coreAnalyticsApi)
  }
}
