/*
 * Builds the Picture_Deleted analytics event from a picture's id, its optional category, a value
 * string and the time spent, turning each into one string-valued AnalyticsParam.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.common.time.TimeOutSeconds

class PictureDeletedEvent(
    pictureId: Long,
    categoryId: CategoryId?,
    pictureValue: String,
    spentTime: TimeOutSeconds,
) : AnalyticsEvent() {
    override val eventName = "Picture_Deleted"

    /**
     * The four params keep this order. A null categoryId is sent as the literal "None" rather than
     * being dropped, and spentTime is sent as its raw number, so a value of 42 becomes "42".
     */
    override val params = listOf(
        AnalyticsParam("Picture_ID", pictureId.toString()),
        AnalyticsParam("Category_ID", categoryId?.value?.toString() ?: "None"),
        AnalyticsParam("Picture_Value", pictureValue),
        AnalyticsParam("Spent_Time", spentTime.value.toString()),
    )
}
