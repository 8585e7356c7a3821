/*
 * Builds the Picture_InProgress_Open analytics event from the same four inputs as the delete
 * event, and also lists Source_Screen in its defaultParams set.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam
import com.garvolor.common.time.TimeOutSeconds

class PictureInProgressOpenEvent(
    pictureId: Long,
    categoryId: String,
    pictureValue: String,
    spentTime: TimeOutSeconds,
) : AnalyticsEvent() {
    override val eventName = "Picture_InProgress_Open"

    /**
     * Here categoryId is already a non-null String and is passed through unchanged, so the "None"
     * fallback used by PictureDeletedEvent never applies.
     */
    override val params = listOf(
        AnalyticsParam("Picture_ID", pictureId.toString()),
        AnalyticsParam("Category_ID", categoryId),
        AnalyticsParam("Picture_Value", pictureValue),
        AnalyticsParam("Spent_Time", spentTime.value.toString()),
    )

    /**
     * Source_Screen is the only default param this event requests.
     */
    override val defaultParams = setOf(
        DefaultParam.Source_Screen,
    )
}
