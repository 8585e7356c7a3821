/*
 * The event for a scroll button tap: Type is the rawValue of the type, both positions are decimal
 * strings, and Category_ID is passed unchanged. A jump from 3 to 12 gives Position_From "3" and
 * Position_To "12".
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsButtonScrollType

class ButtonScrollTappedEvent(
    type: AnalyticsButtonScrollType,
    positionFrom: Int,
    positionTo: Int,
    categoryId: String,
) : AnalyticsEvent() {
    override val eventName: String = "Button_Scroll_Tapped"
    override val params = listOf(
        AnalyticsParam("Type", type.rawValue),
        AnalyticsParam("Position_From", positionFrom.toString()),
        AnalyticsParam("Position_To", positionTo.toString()),
        AnalyticsParam("Category_ID", categoryId),
    )
}
