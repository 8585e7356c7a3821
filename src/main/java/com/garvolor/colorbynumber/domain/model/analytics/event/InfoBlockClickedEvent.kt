/*
 * Records a click on an info block as "InfoBlock_Clicked". It carries position, content, placement
 * id and an optional info block id, and lists Source_Screen as a default param.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsInfoSystemContentParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsInfoSystemPositionParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

class InfoBlockClickedEvent(
    position: AnalyticsInfoSystemPositionParam,
    content: AnalyticsInfoSystemContentParam,
    placementId: String,
    infoBlockId: String?,
) : AnalyticsEvent() {
    override val eventName: String = "InfoBlock_Clicked"

    /**
     * A null infoBlockId is sent as "None", so the list always has four entries in the order
     * Position, Info, Placement_ID, InfoBlock_ID.
     */
    override val params: List<AnalyticsParam> = listOf(
        AnalyticsParam("Position", position.rawValue),
        AnalyticsParam("Info", content.rawValue),
        AnalyticsParam("Placement_ID", placementId),
        AnalyticsParam("InfoBlock_ID", infoBlockId ?: "None"),
    )

    /**
     * Source_Screen is the only DefaultParam listed, unlike DifficultyPopupClosedEvent, which
     * lists none.
     */
    override val defaultParams: Set<DefaultParam> = setOf(
        DefaultParam.Source_Screen
    )
}
