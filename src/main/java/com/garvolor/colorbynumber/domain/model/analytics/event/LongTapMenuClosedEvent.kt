/*
 * Records the long-tap menu closing as "Longtap_Menu_Closed", with reason, game id and category
 * id, plus the Source_Screen default param.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsLongTapMenuClosedReason
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

/**
 * As a data class, equals, hashCode and toString come only from reason, gameId and categoryId.
 * Body properties such as params are left out of these generated members.
 */
data class LongTapMenuClosedEvent(
    private val reason: AnalyticsLongTapMenuClosedReason,
    private val gameId: String,
    private val categoryId: String,
) : AnalyticsEvent() {
    override val eventName: String = "Longtap_Menu_Closed"

    override val params: List<AnalyticsParam> = listOf(
        AnalyticsParam("Reason", reason.rawValue),
        AnalyticsParam("Game_ID", gameId),
        AnalyticsParam("Category_ID", categoryId),
    )

    override val defaultParams: Set<DefaultParam> = setOf(DefaultParam.Source_Screen)
}
