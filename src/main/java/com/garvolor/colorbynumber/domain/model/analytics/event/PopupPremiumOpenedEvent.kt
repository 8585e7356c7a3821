/*
 * Builds the premium popup's opened event. PopupEvent derives its name from PopupSource.Premium,
 * and its only parameter names the paywall variant shown.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.PopupEvent
import com.garvolor.colorbynumber.domain.model.analytics.PopupName
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPremiumPopupParam
import com.garvolor.colorbynumber.domain.model.analytics.param.PopupSource

/**
 * The premium popup opened, with the paywall variant it shows as Type.
 */
class PopupPremiumOpenedEvent(
    mappingType: AnalyticsPremiumPopupParam,
) : PopupEvent() {
    /**
     * The event name is "Popup_" + PopupSource.Premium.rawValue + "_Opened".
     */
    override val popup = PopupName(PopupSource.Premium.rawValue)
    /**
     * Type carries mappingType.value. defaultParams stays empty.
     */
    override val params = listOf(
        AnalyticsParam("Type", mappingType.value),
    )
}
