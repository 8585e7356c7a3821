package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource
import com.garvolor.colorbynumber.domain.model.analytics.param.Source

/** The shop screen opened (on its tab). */
class ScreenShopOpenedEvent : ScreenNavigationEvent(Source.Shop)

/** The shop opened as a popup (over a game, from the no buckets / no hints dialogs). */
class PopupShopOpenedEvent : PopupEvent() {
    override val popup = PopupName(PopupSource.Shop.rawValue)
    override val params: List<AnalyticsParam> = emptyList()
}

/** The shop popup closed. */
class PopupShopClosedEvent : PopupClosedEvent(popupSource = PopupSource.Shop)

/** The shop could not be shown, with the reason. */
class ShopFailedEvent(
    reason: AnalyticsScreenFailedReason
) : AnalyticsEvent() {
    override val eventName: String = "Shop_Failed"

    override val params = listOf(
        AnalyticsParam("Reason", reason.rawValue)
    )
}
