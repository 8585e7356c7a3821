package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsSuccessPopupCloseReason
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource

/** The success-purchase popup opened after a paid purchase. */
class PopupSuccessPurchaseOpenedEvent : PopupEvent() {
    override val popup = PopupName(PopupSource.SuccessPurchase.rawValue)
    override val params: List<AnalyticsParam> = emptyList()
}

/** The success-purchase popup closed, by exit or after its reward animation. */
class PopupSuccessPurchaseClosedEvent(
    reason: AnalyticsSuccessPopupCloseReason,
) : PopupClosedEvent(popupSource = PopupSource.SuccessPurchase) {
    override val params = listOf(
        AnalyticsParam("Reason", reason.rawValue),
    )
}
