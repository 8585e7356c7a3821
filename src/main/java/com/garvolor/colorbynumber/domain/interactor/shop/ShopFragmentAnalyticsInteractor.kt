package com.garvolor.colorbynumber.domain.interactor.shop

import com.garvolor.colorbynumber.domain.model.analytics.event.PopupShopClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupShopOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.ScreenShopOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.ShopFailedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentAnalyticsInteractor
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventRouter
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter as AnalyticsDispatcher
import com.garvolor.colorbynumber.domain.model.ShopSource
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

  /**
   * The shop tab's screen reports a screen open; the shop opened from the no buckets / no hints
   * dialogs is a popup.
   */
  override fun onScreenOpened(source: ShopSource) {
    when (source) {
      ShopSource.Shop -> submitScreenOpen()
      ShopSource.NoBuckets, ShopSource.NoHints -> submitPopupOpen()
    }
  }

  /** Nothing shows an event for the screen shown again, so nothing is sent. */
  override fun onScreenVisible(source: ShopSource) {}

  /** Nothing shows an event for the items seen, so nothing is sent. */
  override fun onItemsVisible(items: List<ShopItem>) {}

  /** Nothing shows an event for the scroll to the selected offer, so nothing is sent. */
  override fun onScrolledToSelectedPosition() {}
}
