package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

/**
 * A draft (picture in progress) was removed; a missing category is sent as "None", as
 * PictureDeletedEvent does.
 */
class RemovedDraftEvent(
    categoryStr: String?,
) : AnalyticsEvent() {
    override val eventName = "Removed_Draft"

    override val params = listOf(
        AnalyticsParam("Category_ID", categoryStr ?: "None"),
    )
}
