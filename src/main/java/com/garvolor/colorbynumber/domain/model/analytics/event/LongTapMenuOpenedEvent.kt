/*
 * Records the long-tap menu opening as "Longtap_Menu_Opened", with game id and category id and the
 * Source_Screen default param.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam

/**
 * Data class equality uses only gameId and categoryId. Two openings for the same game and category
 * compare equal.
 */
data class LongTapMenuOpenedEvent(
    private val gameId: String,
    private val categoryId: String,
) : AnalyticsEvent() {
    override val eventName: String = "Longtap_Menu_Opened"

    override val params: List<AnalyticsParam> = listOf(
        AnalyticsParam("Game_ID", gameId),
        AnalyticsParam("Category_ID", categoryId),
    )

    override val defaultParams: Set<DefaultParam> = setOf(DefaultParam.Source_Screen)
}
